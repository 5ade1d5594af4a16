/*
 * Drives registering a tube from number entry to sealing: the number screen, the person screen
 * with its checks and masking, the category dialog, and storage, where an unsealed tube sits in
 * the temporary box until sealing moves it to the sample box. Other tests cover a number that is
 * the prefix of stored ones, filling the number from a typed scan or a hardware broadcast, and
 * filling a person from a picked ID-card photo.
 */
package com.alsania.detection.nucleic.acid.sd

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.findNavController
import com.alsania.detection.nucleic.acid.sd.database.ObjectBox
import com.alsania.detection.nucleic.acid.sd.database.SampleInfo
import com.alsania.detection.nucleic.acid.sd.database.SampleInfoTemp
import com.alsania.detection.nucleic.acid.sd.database.SamplePeopleTemp
import com.alsania.detection.nucleic.acid.sd.hwscan.HWScanManager
import com.alsania.detection.nucleic.acid.sd.ui.activity.MainActivity
import com.alsania.detection.nucleic.acid.sd.ui.fragment.AddSampleRecord
import com.alsania.detection.nucleic.acid.sd.ui.fragment.SampleRegisterFragment
import com.alsania.detection.nucleic.acid.sd.ui.fragment.SampleRegisterSubFragment
import com.alsania.detection.nucleic.acid.sd.ui.fragment.SampleScanFragment
import com.king.zxing.util.CodeUtils
import com.yuyh.library.imgsel.ui.ISListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SampleRegisterTest : AppTestSupport() {

    /**
     * Logs in first, then opens registration through its home tile.
     */
    private fun MainActivity.openRegister() {
        logIn()
        clickText(window.decorView, "采样登记")
        assertTrue(current() is SampleRegisterFragment)
    }

    private fun MainActivity.addPerson(name: String, cardNo: String, phone: String = "") {
        find<EditText>(R.id.et_name).setText(name)
        find<EditText>(R.id.et_cardNo).setText(cardNo)
        find<EditText>(R.id.et_phone).setText(phone)
        clickText(current().requireView(), "添加采样人员")
    }

    /**
     * All texts of the people list, empty ones included; each person gives two, name then card
     * number.
     */
    private fun MainActivity.peopleShown() = texts(find(R.id.ll_people))

    @Test
    fun aTubeIsRegisteredWithItsPeopleAndThenRefusedAsDuplicate() {
        val main = startMain()
        main.openRegister()
        main.find<EditText>(R.id.et_number).setText("T-001")
        // The barcode for the typed number is drawn later; a BitmapDrawable in the image view
        // means it is ready.
        waitFor { main.find<ImageView>(R.id.iv_BarCode).drawable is BitmapDrawable }
        // Checking rg_1_5 picks the category that the next screen shows.
        main.find<android.widget.RadioButton>(R.id.rg_1_5).isChecked = true
        clickText(main.current().requireView(), "下一步")
        waitFor { main.current() is SampleRegisterSubFragment }
        waitFor { main.find<TextView>(R.id.tv_category).text == "人员类别：全员核酸" }

        clickText(main.current().requireView(), "添加人员")
        // clickText idles after the click, so each refusal's toast can be checked at once.
        main.addPerson("", "370102197003035678")
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast())
        // A ten-digit card number fails the format check.
        main.addPerson("王五", "3701021970")
        assertEquals("身份证号格式不正确", ShadowToast.getTextOfLatestToast())
        main.addPerson("王五", "370102197003035678", "13800000003")
        clickText(main.current().requireView(), "添加人员")
        main.addPerson("赵六", "370102198502023456")
        waitFor { main.peopleShown().size == 4 }
        // The newest person is listed first; an 18-digit card number shows its first 6 and last 4
        // digits with 8 asterisks between.
        assertEquals(listOf("赵六", "370102********3456", "王五", "370102********5678"), main.peopleShown())

        // Clicking a masked number shows it in full and clicking again masks it; index 3 is the
        // older person's card number.
        clickText(main.find(R.id.ll_people), "370102********5678")
        waitFor { main.peopleShown()[3] == "370102197003035678" }
        clickText(main.find(R.id.ll_people), "370102197003035678")
        waitFor { main.peopleShown()[3] == "370102********5678" }
        // Child 0 is the newest person, so its delete button leaves only the older one.
        main.find<android.view.ViewGroup>(R.id.ll_people).getChildAt(0).findViewById<android.view.View>(R.id.iv_people_delete).performClick()
        waitFor { main.peopleShown() == listOf("王五", "370102********5678") }

        clickText(main.current().requireView(), "人员类别：全员核酸")
        // The category dialog has its own window, laid out before its option is clicked.
        layOut(ShadowDialog.getLatestDialog().window!!.decorView)
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, "重点人群")
        waitFor { main.find<TextView>(R.id.tv_category).text == "人员类别：重点人群" }
        val temps = ObjectBox.boxStore.boxFor(SampleInfoTemp::class.java)
        // The unsealed tube in the temporary box already holds only the remaining person.
        waitFor { temps.all.singleOrNull()?.people?.map { it.name } == listOf("王五") }

        clickText(main.current().requireView(), "完成封管")
        waitFor { main.current() is SampleRegisterFragment }
        val sample = ObjectBox.boxStore.boxFor(SampleInfo::class.java).all.single()
        // Sealing stores the tube with the codes of the category picked in the dialog and sample
        // type 5; the person keeps the phone given at entry.
        assertEquals(listOf("T-001", "3", "2", "3", 5), listOf(sample.sampleTube, sample.categoryCode, sample.zddqCat, sample.zddqType, sample.sampleType))
        assertEquals(listOf("王五" to "13800000003"), sample.people.map { it.name to it.telephone })
        // Sealing also empties the temporary box and clears the number field for the next tube.
        assertEquals(0, temps.count())
        assertEquals("", main.find<EditText>(R.id.et_number).text.toString())

        main.find<EditText>(R.id.et_number).setText("T-001")
        clickText(main.current().requireView(), "下一步")
        // The same number is now refused before the person screen opens.
        waitFor { ShadowToast.getTextOfLatestToast() == "该样本编号已存在" }
        assertTrue(main.current() is SampleRegisterFragment)
    }

    @Test
    fun aTubeNumberInsideAnotherStoredOneIsATubeOfItsOwn() {
        // A stored tube and an unfinished one both begin with the number typed below.
        ObjectBox.boxStore.boxFor(SampleInfo::class.java).put(SampleInfo(sampleTube = "T-0012", categoryCode = "16", sampleType = 5))
        val temps = ObjectBox.boxStore.boxFor(SampleInfoTemp::class.java)
        temps.put(SampleInfoTemp(sampleType = 5, sampleTube = "T-0013").apply {
            people.add(SamplePeopleTemp(name = "赵六", cardType = "1", cardNo = "370102198502023456"))
        })
        val main = startMain()
        main.openRegister()
        main.find<EditText>(R.id.et_number).setText("T-001")
        main.find<android.widget.RadioButton>(R.id.rg_1_5).isChecked = true
        clickText(main.current().requireView(), "下一步")
        waitFor { main.current() is SampleRegisterSubFragment }
        clickText(main.current().requireView(), "添加人员")
        main.addPerson("王五", "370102197003035678")
        // Two temporary tubes while editing show that the new tube did not resume the unfinished
        // one sharing its prefix.
        waitFor { temps.count() == 2L }
        clickText(main.current().requireView(), "完成封管")
        waitFor { main.current() is SampleRegisterFragment }
        // After sealing only the older unfinished tube is left, with its own person.
        assertEquals(listOf("T-0013" to listOf("赵六")), temps.all.map { it.sampleTube to it.people.map { p -> p.name } })
    }

    @Test
    fun aTypedScanAndTheHardwareScannerFillTheNumber() {
        val main = startMain()
        main.openRegister()
        // Camera permission is granted so the scan button opens the scan screen.
        shadowOf(main.application).grantPermissions(android.Manifest.permission.CAMERA)
        main.find<android.view.View>(R.id.ib_scan_code).performClick()
        idle()
        assertTrue(main.current() is SampleScanFragment)
        // Text typed on the scan screen and confirmed comes back as the tube number.
        main.find<EditText>(R.id.et_info).setText("T-002")
        main.find<android.view.View>(R.id.btn_done).performClick()
        waitFor { main.current() is SampleRegisterFragment }
        assertEquals("T-002", main.find<EditText>(R.id.et_number).text.toString())

        // A broadcast with the hardware scanner's action and extra also fills the number; the idle
        // delivers it.
        main.sendBroadcast(Intent(HWScanManager.ACTION_SCAN_RESULT).putExtra(HWScanManager.EXTRA_SCAN_DATA, "T-003"))
        idle()
        assertEquals("T-003", main.find<EditText>(R.id.et_number).text.toString())
    }

    @Test
    fun anIdCardPhotoFillsThePersonsFields() {
        logIn()
        val main = startMain()
        // Navigates straight to the add-record screen by its destination id.
        main.findNavController(R.id.main_nav_host_fragment).navigate(R.id.nav_fragment_add_sample_record)
        idle()
        assertTrue(main.current() is AddSampleRecord)
        clickText(main.current().requireView(), "身份证识别")
        // Identification starts the image picker for a result, checked by its activity class.
        val picker = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(ISListActivity::class.java.name, picker.component!!.className)

        // A file that holds no picture is returned first; the wait covers the dialog closing, and
        // identification is then started again to get a new picker request.
        val broken = File(main.cacheDir, "broken.jpg").apply { writeText("no picture") }
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, Intent().putStringArrayListExtra("result", arrayListOf(broken.path)))
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == false }
        clickText(main.current().requireView(), "身份证识别")

        val photo = File(main.cacheDir, "id card.jpg")
        photo.outputStream().use {
            // The photo is a QR code holding name, card number and address joined by '|', saved as
            // JPEG.
            CodeUtils.createQRCode("王五|370102197003035678|历下区", 600).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putStringArrayListExtra("result", arrayListOf(photo.path)))
        // Reading the photo fills the name, the card number and the address.
        waitFor { main.find<EditText>(R.id.et_name).text.toString() == "王五" }
        assertEquals("370102197003035678", main.find<EditText>(R.id.et_cardNo).text.toString())
        assertEquals("历下区", main.find<EditText>(R.id.et_address).text.toString())
    }
}
