/*
 * Checks the export screen end to end: records go straight into the store, the screen writes a
 * spreadsheet in the chosen layout, and jxl reads it back. exportRows starts a fresh home screen
 * each time, so one test compares all four layouts over the same records.
 */
package com.alsania.detection.nucleic.acid.sd

import android.widget.RadioButton
import android.widget.TextView
import com.alsania.detection.nucleic.acid.sd.database.ObjectBox
import com.alsania.detection.nucleic.acid.sd.database.SampleInfo
import com.alsania.detection.nucleic.acid.sd.database.SamplePeople
import com.alsania.detection.nucleic.acid.sd.util.ConstUtils
import com.tencent.mmkv.MMKV
import jxl.Workbook
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ExportTest : AppTestSupport() {

    /** Exports with the layout chosen and reads the file's rows back. */
    private fun exportRows(layout: String): List<List<String>> {
        val main = startMain()
        clickText(main.window.decorView, "导出记录")
        clickText(main.current().requireView(), layout)
        // The home tile and the export button show the same text, so this click is searched only
        // inside the button's own view.
        clickText(main.find(R.id.btn_export), "导出记录")
        // The path label stays empty until the export has finished, so its text is the signal that
        // the file can be read.
        waitFor { main.find<TextView>(R.id.tv_export_path).text.isNotEmpty() }
        val file = File(main.find<TextView>(R.id.tv_export_path).text.removePrefix("已导出到：").toString())
        val sheet = Workbook.getWorkbook(file).getSheet(ConstUtils.SampleExcelSheetName)
        return (0 until sheet.rows).map { r -> sheet.getRow(r).map { it.contents } }
    }

    @Test
    fun eachLayoutWritesOneRowPerPersonInItsColumnOrder() {
        // Stored because the 疾控模板 layout ends each row with this user name.
        MMKV.defaultMMKV()!!.encode(ConstUtils.GlobalUserNameKey, "admin")
        val box = ObjectBox.boxStore.boxFor(SampleInfo::class.java)
        // Two tubes with two and three people give five person rows, so each layout has a header
        // and five rows, six in all, as the last assertion checks.
        box.put(SampleInfo(sampleTube = "T-201", categoryCode = "16", zddqCat = "1", zddqType = "1", sampleDate = "2026-12-15 09:00:00", packageNo = "P1").apply {
            people.add(SamplePeople(name = "王五", cardType = "1", cardNo = "370102197003035678", telephone = "13800000003", address = "历下区"))
            people.add(SamplePeople(name = "赵六", cardType = "2", cardNo = "E12345678"))
        })
        box.put(SampleInfo(sampleTube = "T-202", categoryCode = "3", sampleDate = "2026-12-15 10:00:00").apply {
            listOf("甲", "乙", "丙").forEach { people.add(SamplePeople(name = it, cardType = "3", cardNo = "X$it")) }
        })

        val default = exportRows("导入模板")
        assertEquals(listOf(ConstUtils.SampleExcelDefaultTitle), default[0])
        assertEquals(listOf("T-201", "16", "1", "1", "王五", "居民身份证", "370102197003035678", "历下区", "13800000003", "2026-12-15 09:00:00"), default[1])
        // Later rows follow the tubes in storage order and each tube's people in insertion order;
        // column 5 holds the card type as text, not as its code.
        assertEquals(listOf("护照", "其他", "其他", "其他"), default.drop(2).map { it[5] })
        assertEquals(listOf("赵六", "甲", "乙", "丙"), default.drop(2).map { it[4] })

        val new = exportRows("全员核酸导入模板")
        assertEquals(listOf(ConstUtils.SampleExcelTitle), new[0])
        assertEquals(listOf("T-201", "16", "王五", "居民身份证", "370102197003035678", "历下区", "2026-12-15 09:00:00"), new[1].take(7))
        // From column 14 on come the zddqCat and zddqType codes, two empty columns and the phone
        // number.
        assertEquals(listOf("1", "1", "", "", "13800000003"), new[1].drop(14))

        val sdcdc = exportRows("疾控模板")
        assertEquals(listOf("王五", "居民身份证", "370102197003035678", "13800000003", "历下区", "T-201", "2026-12-15 09:00:00", "admin"), sdcdc[1])

        val withPackage = exportRows("疾控模板（带套餐码）")
        // This layout writes the card type as its code instead.
        assertEquals(listOf("王五", "1", "370102197003035678"), withPackage[1].subList(3, 6))
        // The second tube has no package number, so its column 11 is empty, or absent when the row
        // ends early; getOrElse reads both as empty.
        assertEquals(listOf("T-201", "P1", "T-202", ""), listOf(withPackage[1][10], withPackage[1][11], withPackage[3][10], withPackage[3].getOrElse(11) { "" }))
        assertEquals(6, withPackage.size)
    }

    @Test
    fun withNoRecordsNothingIsWritten() {
        val main = startMain()
        clickText(main.window.decorView, "导出记录")
        clickText(main.find(R.id.btn_export), "导出记录")
        waitFor { ShadowToast.getTextOfLatestToast() == "没有可导出的记录" }
        // With nothing stored no export directory is made; it is looked up under the external
        // files directory, or under filesDir when that is null.
        assertFalse(File(main.getExternalFilesDir(null) ?: main.filesDir, "export").exists())
    }
}
