/*
 * Covers the two list downloads and the search over the people to sample, a refused download, the
 * settings switches and how they persist, and the login title and home groups for each product
 * flavor. Downloads go to the backend after logIn, and what they fetch lands in the store that the
 * list screens read.
 */
package com.alsania.detection.nucleic.acid.sd

import android.provider.Settings
import android.widget.EditText
import android.widget.LinearLayout
import com.alsania.detection.nucleic.acid.sd.database.DataUser
import com.alsania.detection.nucleic.acid.sd.database.ObjectBox
import com.alsania.detection.nucleic.acid.sd.database.ToSamplePeople
import com.alsania.detection.nucleic.acid.sd.ui.activity.LoginActivity
import com.alsania.detection.nucleic.acid.sd.ui.activity.MainActivity
import com.alsania.detection.nucleic.acid.sd.ui.fragment.SettingFragment
import com.alsania.detection.nucleic.acid.sd.util.GlobalActionUtils
import com.alsania.detection.nucleic.acid.sd.util.ProductFlavorKey
import com.qmuiteam.qmui.widget.QMUITopBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PeopleAndSettingsTest : AppTestSupport() {

    /**
     * The non-empty texts of the people list, one per row.
     */
    private fun MainActivity.people() = texts(find<LinearLayout>(R.id.ll_people_list)).filter { it.isNotEmpty() }

    private fun MainActivity.download(action: String) {
        clickText(layOut(this), action)
        // Waits until a dialog has been shown and dismissed; while none exists the comparison with
        // false fails, so the wait goes on.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == false }
    }

    @Test
    fun bothDownloadsFillTheirListsAndThePeopleToSampleAreSearched() {
        logIn()
        val main = startMain()
        main.download("下载我单位人员信息")
        main.download("下载待采样人员信息")
        // The backend supplies two people of the unit and three to sample.
        assertEquals(2, ObjectBox.boxStore.boxFor(DataUser::class.java).count())
        assertEquals(3, ObjectBox.boxStore.boxFor(ToSamplePeople::class.java).count())

        clickText(layOut(main), "人员名单")
        // Each row shows the name and the card number separated by a space.
        assertEquals(listOf("张三 370102199001011234", "李四 370102198502023456"), main.people())
        main.onBackPressedDispatcher.onBackPressed()
        clickText(layOut(main), "待采样人员")
        waitFor { main.people().size == 3 }
        val search = main.find<EditText>(R.id.et_search)
        // The search matches part of a name or of a card number; an empty search brings all three
        // back.
        search.setText("王")
        waitFor { main.people() == listOf("王五 370102197003035678", "王小明 370102200104047890") }
        search.setText("E123")
        waitFor { main.people() == listOf("赵六 E12345678") }
        search.setText("")
        waitFor { main.people().size == 3 }
    }

    @Test
    fun aRefusedDownloadShowsTheServersMessageAndKeepsTheStoredList() {
        logIn()
        ObjectBox.boxStore.boxFor(DataUser::class.java).put(DataUser(name = "孙七", cardNo = "370102196006061111"))
        // Set before the download, so the backend refuses it with this message, which the toast
        // shows verbatim while the stored person stays.
        backend.listRefusal = "服务器维护中"
        startMain().download("下载我单位人员信息")
        assertEquals("服务器维护中", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("孙七"), ObjectBox.boxStore.boxFor(DataUser::class.java).all.map { it.name })
    }

    @Test
    fun theSettingsOpenFromHomeAndTheirSwitchesSurviveARestart() {
        val main = startMain()
        clickText(main.window.decorView, "设置")
        assertTrue(main.current() is SettingFragment)
        // Each switch label is followed by its state text.
        assertEquals(listOf("开启 NFC", "增强扫码", "开", "记录仅上传", "关"), texts(layOut(main)).filter { it.isNotEmpty() })
        clickText(main.window.decorView, "开启 NFC")
        assertEquals(Settings.ACTION_NFC_SETTINGS, shadowOf(main).nextStartedActivity.action)
        clickText(main.window.decorView, "增强扫码")
        clickText(main.window.decorView, "记录仅上传")
        // Read without laying out again; both switches have flipped.
        assertEquals(listOf("开启 NFC", "增强扫码", "关", "记录仅上传", "开"), texts(main.window.decorView).filter { it.isNotEmpty() })

        // A second home screen in the same test reads the switches back from storage, as do the
        // GlobalActionUtils getters.
        val restarted = startMain()
        clickText(restarted.window.decorView, "设置")
        assertEquals(listOf("开启 NFC", "增强扫码", "关", "记录仅上传", "开"), texts(layOut(restarted)).filter { it.isNotEmpty() })
        assertFalse(GlobalActionUtils.getScanProStatus())
        assertTrue(GlobalActionUtils.getOnlyUploadStatus())
    }

    /**
     * Builds a new login screen on each call, so the title follows the flavor set at that moment.
     */
    private fun loginTitle() =
        Robolectric.buildActivity(LoginActivity::class.java).setup().get().findViewById<QMUITopBar>(R.id.topbar).title.toString()

    @Test
    fun anotherFlavorHasNoDefaultGroupAndAnotherAppName() {
        assertEquals("核酸采样登记", loginTitle())
        MeshApplication.productFlavor = ProductFlavorKey.PRODUCT_ALL
        try {
            assertFalse(texts(startMain().window.decorView).contains("我单位应检尽检人员"))
            assertEquals("核酸采样", loginTitle())
        } finally {
            // productFlavor is shared by later tests in the same sandbox, so it is restored even
            // when an assertion fails.
            MeshApplication.productFlavor = BuildConfig.FLAVOR
        }
    }
}
