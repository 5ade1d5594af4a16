/*
 * Exports every sample not flagged deleted to a new .xls file, then shows the file's path or an
 * empty-data toast. The checked radio button picks both the sheet title and which
 * SampleExcelBuildUtils builder makes the columns, and each person in a sample gets one row.
 * Database reading, row building and file writing run on the IO dispatcher, and the result comes
 * back to the main thread for the view update.
 */
package com.alsania.detection.nucleic.acid.sd.ui.fragment

import android.widget.RadioGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.alsania.detection.nucleic.acid.sd.R
import com.alsania.detection.nucleic.acid.sd.base.BaseFragment
import com.alsania.detection.nucleic.acid.sd.database.ObjectBox
import com.alsania.detection.nucleic.acid.sd.database.SampleInfo
import com.alsania.detection.nucleic.acid.sd.database.SamplePeople
import com.alsania.detection.nucleic.acid.sd.ext.navigateUp
import com.alsania.detection.nucleic.acid.sd.ext.showToast
import com.alsania.detection.nucleic.acid.sd.util.ConstUtils
import com.alsania.detection.nucleic.acid.sd.util.SampleExcelBuildUtils
import com.qmuiteam.qmui.widget.QMUITopBar
import java.io.File
import jxl.Workbook
import jxl.write.Label
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 导出记录：the stored samples, one row a sample and person in the chosen template's layout, written
 * to an Excel file whose place is shown.
 */
class ExportRecordsFragment : BaseFragment() {

    /**
     * Views are found on first use and cached; a lookup made before the view exists would cache
     * null for good.
     */
    private val topbar by lazy { view?.findViewById<QMUITopBar>(R.id.topbar) }
    private val rgExportLayout by lazy { view?.findViewById<RadioGroup>(R.id.rg_export_layout) }
    private val tvExportPath by lazy { view?.findViewById<TextView>(R.id.tv_export_path) }

    override fun getLayoutId() = R.layout.frg_export_records

    override fun initViews() {
        topbar?.setTitle(R.string.export_title)
        topbar?.addLeftBackImageButton()?.setOnClickListener { navigateUp() }
        view?.findViewById<android.view.View>(R.id.btn_export)?.setOnClickListener { export() }
    }

    /**
     * The row of a sample and person in the chosen layout.
     */
    private fun buildRow(layout: Int?, sample: SampleInfo, people: SamplePeople) = when (layout) {
        // Any other id, including -1 when no button is checked, gets the default columns; the full
        // Sdcdc layout also takes the package number, which is empty when unset.
        R.id.rb_export_new -> SampleExcelBuildUtils.buildSampleExcelColNew(sample, people)
        R.id.rb_export_sdcdc -> SampleExcelBuildUtils.buildSampleExcelColSdcdc(sample, people)
        R.id.rb_export_sdcdc_all -> SampleExcelBuildUtils.buildSampleExcelColSdcdcAll(sample.packageNo.orEmpty(), sample, people)
        else -> SampleExcelBuildUtils.buildSampleExcelCol(sample, people)
    }

    private fun export() {
        // Read on the main thread before the coroutine starts, so the background block uses only
        // this captured value.
        val layout = rgExportLayout?.checkedRadioButtonId
        val title = if (layout == R.id.rb_export_default) ConstUtils.SampleExcelDefaultTitle else ConstUtils.SampleExcelTitle
        // App-specific external storage, or internal files when getExternalFilesDir returns null
        // because that storage is unavailable.
        val dir = File(requireContext().getExternalFilesDir(null) ?: requireContext().filesDir, "export")
        lifecycleScope.launch {
            val file = withContext(Dispatchers.IO) {
                // A null delete flag counts as not deleted, and a sample with no people adds no
                // rows.
                val samples = ObjectBox.boxStore.boxFor(SampleInfo::class.java).all.filter { it.delete != true }
                val rows = samples.flatMap { sample -> sample.people.map { buildRow(layout, sample, it) } }
                // Returning before mkdirs means an empty export leaves no file or folder behind.
                if (rows.isEmpty()) return@withContext null
                dir.mkdirs()
                // The millisecond stamp keeps names apart, e.g. title T at 12345 ms gives
                // T-12345.xls.
                File(dir, "$title-${System.currentTimeMillis()}.xls").also { writeExcel(it, title, rows) }
            }
            if (file == null) {
                showToast(R.string.export_empty_tip)
            } else {
                tvExportPath?.text = getString(R.string.export_done, file.absolutePath)
            }
        }
    }

    /**
     * One sheet named SampleExcelSheetName: the title in the first row, then one row each.
     */
    private fun writeExcel(file: File, title: String, rows: List<List<String>>) {
        val workbook = Workbook.createWorkbook(file)
        val sheet = workbook.createSheet(ConstUtils.SampleExcelSheetName, 0)
        sheet.addCell(Label(0, 0, title))
        // Row 0 holds the title, so data row r lands on sheet row r + 1; jxl's Label takes column
        // then row, e.g. the third cell of the first data row is Label(2, 1, ...).
        rows.forEachIndexed { r, row -> row.forEachIndexed { c, cell -> sheet.addCell(Label(c, r + 1, cell)) } }
        // Nothing reaches the file until write, and close must follow to finish it.
        workbook.write()
        workbook.close()
    }
}
