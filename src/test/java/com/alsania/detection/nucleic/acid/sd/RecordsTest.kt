/*
 * Covers the record screens over stored tubes: resuming and deleting unfinished tubes, uploading
 * selected records as one package, refusing a batch that holds an uploaded record, folding the
 * uploaded list by package, and the deleted list. storeTubes fills each test's fresh store first;
 * rows and select read and click the record list by position.
 */
package com.alsania.detection.nucleic.acid.sd

import android.widget.CheckBox
import android.widget.LinearLayout
import com.alsania.detection.nucleic.acid.sd.database.ObjectBox
import com.alsania.detection.nucleic.acid.sd.database.SampleInfo
import com.alsania.detection.nucleic.acid.sd.database.SampleInfoTemp
import com.alsania.detection.nucleic.acid.sd.database.SamplePeople
import com.alsania.detection.nucleic.acid.sd.database.SamplePeopleTemp
import com.alsania.detection.nucleic.acid.sd.ui.activity.MainActivity
import com.alsania.detection.nucleic.acid.sd.ui.fragment.SampleRegisterSubFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RecordsTest : AppTestSupport() {

    /**
     * A getter, so each use takes the box from the store open in the current test.
     */
    private val samples get() = ObjectBox.boxStore.boxFor(SampleInfo::class.java)

    /** Three stored tubes with people and one unfinished tube. */
    @Before
    fun storeTubes() {
        // The index keeps each tube's time and card number distinct, for example the third tube
        // gets minute 02 and a card number ending in 2.
        listOf("T-101", "T-102", "T-103").forEachIndexed { i, tube ->
            samples.put(SampleInfo(sampleTube = tube, categoryCode = "16", sampleDate = "2026-12-15 09:0$i:00", sampleType = 5).apply {
                people.add(SamplePeople(name = "王五", cardType = "1", cardNo = "37010219700303567$i"))
            })
        }
        // An unfinished tube with one person, kept in the temporary box that the unfinished-tube
        // screen lists.
        ObjectBox.boxStore.boxFor(SampleInfoTemp::class.java).put(SampleInfoTemp(sampleType = 5, sampleTube = "T-104", sampleDate = "2026-12-15 10:00:00").apply {
            people.add(SamplePeopleTemp(name = "赵六", cardType = "1", cardNo = "370102198502023456"))
        })
    }

    private fun MainActivity.rows() = texts(find<LinearLayout>(R.id.ll_records)).filter { it.isNotEmpty() }

    private fun MainActivity.open(action: String): MainActivity {
        clickText(layOut(this), action)
        // Lays out again so the screen just opened is measured and its posted work has run.
        layOut(this)
        return this
    }

    private fun MainActivity.select(vararg indexes: Int) = indexes.forEach {
        // Clicks the checkbox inside the row at that position of ll_records.
        find<LinearLayout>(R.id.ll_records).getChildAt(it).findViewById<CheckBox>(R.id.cb_record).performClick()
    }

    @Test
    fun anUnfinishedTubeIsListedResumedWithItsPeopleAndDeleted() {
        val temps = ObjectBox.boxStore.boxFor(SampleInfoTemp::class.java)
        // A second unfinished tube with nobody, listed with a count of 0.
        temps.put(SampleInfoTemp(sampleType = 5, sampleTube = "T-10", sampleDate = "2026-12-15 10:05:00"))
        val main = startMain().open("未封管采样")
        // A row reads tube number, sampling time and head count; the list loads after the screen
        // opens, hence the wait.
        waitFor { texts(layOut(main)).contains("T-104 2026-12-15 10:00:00 1人") }
        clickText(main.window.decorView, "T-104 2026-12-15 10:00:00 1人")
        assertTrue(main.current() is SampleRegisterSubFragment)
        // Resuming opens the person screen with the tube's person, the card number masked in the
        // middle.
        waitFor { texts(main.find(R.id.ll_people)) == listOf("赵六", "370102********3456") }
        main.onBackPressedDispatcher.onBackPressed()
        waitFor { texts(layOut(main)).contains("T-104 2026-12-15 10:00:00 1人") }
        // Deleting row 1 removes only the empty tube from the box and the list, so the tube with a
        // person is listed first.
        main.find<android.view.ViewGroup>(R.id.erv_unregister).getChildAt(1)
            .findViewById<android.view.View>(R.id.iv_delete).performClick()
        waitFor { temps.all.map { it.sampleTube } == listOf("T-104") }
        waitFor { !texts(layOut(main)).contains("T-10 2026-12-15 10:05:00 0人") }
        main.find<android.view.ViewGroup>(R.id.erv_unregister).getChildAt(0)
            .findViewById<android.view.View>(R.id.iv_delete).performClick()
        // Deleting the remaining row empties the box.
        waitFor { temps.count() == 0L }
        waitFor { !texts(layOut(main)).contains("T-104 2026-12-15 10:00:00 1人") }
    }

    @Test
    fun selectedRecordsAreUploadedAsOnePackageThatFoldsAndARefusalChangesNothing() {
        // logIn stores the token before any upload is tried.
        logIn()
        val main = startMain().open("登记记录")
        waitFor { main.rows().size == 3 }
        main.select(0, 1)
        clickText(main.window.decorView, "上传")
        waitFor { ShadowToast.getTextOfLatestToast() == "上传成功" }
        // Both records carry one shared package number, and the backend received exactly the two
        // selected tubes.
        val packages = samples.all.filter { it.upload == true }.map { it.packageNo }
        assertEquals(2, packages.size)
        assertEquals(setOf("T-101", "T-102"), backend.uploaded.keys)
        assertEquals(listOf(packages[0]), backend.uploaded.values.map { it.get("packageNo").asString }.distinct())

        // Uploaded rows end with the marker text, so the wait checks both were redrawn.
        waitFor { main.rows().count { it.endsWith("（已上传）") } == 2 }
        main.select(0, 2)
        clickText(main.window.decorView, "上传")
        // The batch holds an uploaded tube, so the upload is refused naming it, and T-103 stays
        // not uploaded.
        waitFor { ShadowToast.getTextOfLatestToast() == "样本编号已上传: T-101" }
        assertEquals(listOf(true, true, false), samples.all.map { it.upload })

        main.onBackPressedDispatcher.onBackPressed()
        main.open("上传记录")
        // The uploaded list starts folded to one header with the package number and its count of
        // 2.
        val header = "采样包 ${packages[0]}（2）"
        waitFor { main.rows() == listOf(header) }
        clickText(main.find(R.id.ll_records), header)
        // Clicking the header unfolds it to the header and two rows; the fold-all toggle folds it
        // back.
        waitFor { main.rows().size == 3 }
        clickText(main.window.decorView, "全部展开/折叠")
        waitFor { main.rows() == listOf(header) }
    }

    @Test
    fun aDeletedRecordShowsAmongTheDeletedOnly() {
        val main = startMain().open("登记记录")
        waitFor { main.rows().size == 3 }
        // Position 2 is the third tube; deleting it leaves two rows, and only it shows on the
        // deleted screen.
        main.select(2)
        clickText(main.window.decorView, "删除")
        waitFor { main.rows().size == 2 }
        main.onBackPressedDispatcher.onBackPressed()
        main.open("删除记录")
        waitFor { main.rows() == listOf("T-103 2026-12-15 09:02:00 1人") }
    }
}
