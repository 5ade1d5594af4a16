/*
 * Shows stored SampleInfo rows in a LinearLayout in one of three modes chosen by recordsType; in
 * the records mode the user ticks rows to upload or soft-delete. The view model loads the sample
 * list, and invalidate redraws every row from it on each state change, filtering by the upload and
 * delete flags. Ticked ids live in this fragment, outside the state, so they survive redraws until
 * reload clears them after an upload or delete.
 */
package com.alsania.detection.nucleic.acid.sd.ui.fragment

import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.alsania.detection.nucleic.acid.sd.R
import com.alsania.detection.nucleic.acid.sd.base.BaseFragment
import com.alsania.detection.nucleic.acid.sd.database.ObjectBox
import com.alsania.detection.nucleic.acid.sd.database.SampleInfo
import com.alsania.detection.nucleic.acid.sd.ext.navigateUp
import com.alsania.detection.nucleic.acid.sd.ext.showToast
import com.alsania.detection.nucleic.acid.sd.viewmodel.SampleUploadedViewModel
import com.qmuiteam.qmui.widget.QMUITopBar
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The stored samples, by the navigation argument "recordsType": the records (selected ones are
 * uploaded or deleted), the uploaded ones by package, folded and unfolded, or the deleted ones.
 */
class SampleRecordsFragment : BaseFragment(), MavericksView {

    private val viewModel: SampleUploadedViewModel by fragmentViewModel()

    private val topbar by lazy { view?.findViewById<QMUITopBar>(R.id.topbar) }
    private val llRecords by lazy { view?.findViewById<LinearLayout>(R.id.ll_records) }
    /**
     * A missing bundle or key both give 0, the records mode; the value indexes TITLES, so it must
     * be 0, 1 or 2.
     */
    private val recordsType by lazy { arguments?.getInt("recordsType") ?: TYPE_RECORDS }

    /** Ids of the records selected for upload or deletion. */
    private val selectedIds = mutableSetOf<Long>()

    override fun getLayoutId() = R.layout.frg_sample_records

    override fun initViews() {
        topbar?.setTitle(TITLES[recordsType])
        topbar?.addLeftBackImageButton()?.setOnClickListener { navigateUp() }
        view?.findViewById<View>(R.id.btn_upload)?.apply {
            visibility = if (recordsType == TYPE_RECORDS) View.VISIBLE else View.GONE
            setOnClickListener { uploadSelected() }
        }
        view?.findViewById<View>(R.id.btn_delete)?.apply {
            visibility = if (recordsType == TYPE_RECORDS) View.VISIBLE else View.GONE
            setOnClickListener { deleteSelected() }
        }
        view?.findViewById<View>(R.id.btn_fold_all)?.apply {
            visibility = if (recordsType == TYPE_UPLOADED) View.VISIBLE else View.GONE
            setOnClickListener { viewModel.changeAllPackageFoldStatus() }
        }
        viewModel.loadUploadedSample()
    }

    override fun invalidate() = withState(viewModel) { state ->
        val samples = state.uploadedSampleList() ?: return@withState
        llRecords?.removeAllViews()
        when (recordsType) {
            // Samples with no package number group under the empty string. Each package gets a
            // header row with its count, and its samples follow only when packageFoldGroup holds
            // true for it, so a package missing from the map stays folded; e.g. two uploaded
            // samples in package A show as A's header, then two rows once unfolded.
            TYPE_UPLOADED -> samples.filter { it.upload == true && it.delete != true }
                .groupBy { it.packageNo.orEmpty() }
                .forEach { (packageNo, list) ->
                    addRow(getString(R.string.sample_package, packageNo, list.size)).setOnClickListener {
                        viewModel.changePackageFoldStatus(packageNo)
                    }
                    if (state.packageFoldGroup[packageNo] == true) list.forEach { addRow(describe(it)) }
                }
            TYPE_DELETED -> samples.filter { it.delete == true }.forEach { addRow(describe(it)) }
            else -> samples.filter { it.delete != true }.forEach { sample ->
                addRow(describe(sample)).findViewById<CheckBox>(R.id.cb_record).apply {
                    // The checkbox is restored from selectedIds before its listener is set, so
                    // restoring it leaves the set untouched.
                    visibility = View.VISIBLE
                    isChecked = sample.id in selectedIds
                    setOnCheckedChangeListener { _, checked ->
                        if (checked) selectedIds.add(sample.id) else selectedIds.remove(sample.id)
                    }
                }
            }
        }
    }

    /**
     * Returns the inflated row so callers can add a click listener or reach its checkbox.
     */
    private fun addRow(text: String): View =
        LayoutInflater.from(context).inflate(R.layout.item_sample_record, llRecords, false).also {
            it.findViewById<TextView>(R.id.tv_record_info).text = text
            llRecords?.addView(it)
        }

    private fun describe(sample: SampleInfo) =
        getString(R.string.sample_record_info, sample.sampleTube, sample.sampleDate.orEmpty(), sample.people.size).let {
            // The basic text gives the tube, the date (empty when null) and the people count; the
            // uploaded string wraps it.
            if (sample.upload == true) getString(R.string.sample_record_uploaded, it) else it
        }

    /**
     * Maps ticked ids back to the loaded samples; with no list loaded yet, the result is empty.
     */
    private fun selected() = withState(viewModel) { state ->
        state.uploadedSampleList()?.filter { it.id in selectedIds }.orEmpty()
    }

    /**
     * Uploads the selected records as one package; what the server accepts is kept as uploaded
     * under that package number, a refusal shows the server's message.
     */
    private fun uploadSelected() {
        val samples = selected()
        if (samples.isEmpty()) {
            showToast(R.string.sample_records_select_tip)
            return
        }
        // A fresh random UUID string is the package number, so each upload forms its own group in
        // the uploaded mode.
        val packageNo = UUID.randomUUID().toString()
        showLoading()
        viewModel.uploadSampleInfo(packageNo, samples) { success, _, msg ->
            if (success) {
                samples.forEach {
                    it.upload = true
                    it.packageNo = packageNo
                }
                ObjectBox.boxStore.boxFor(SampleInfo::class.java).put(samples)
            }
            // View work runs on the main thread whatever thread called back; reload after a
            // success clears the ticks and loads the list again.
            lifecycleScope.launch(Dispatchers.Main) {
                dismissLoading()
                showToast(msg)
                if (success) reload()
            }
        }
    }

    private fun deleteSelected() {
        // Soft delete: the samples stay in the box with the flag set, which moves them to the
        // deleted mode; with nothing ticked, an empty list is stored and the list still reloads.
        val samples = selected().onEach { it.delete = true }
        ObjectBox.boxStore.boxFor(SampleInfo::class.java).put(samples)
        reload()
    }

    private fun reload() {
        selectedIds.clear()
        viewModel.loadUploadedSample()
    }

    companion object {
        const val TYPE_RECORDS = 0
        const val TYPE_UPLOADED = 1
        const val TYPE_DELETED = 2
        /**
         * Indexed by recordsType, so the order must match the TYPE_ values.
         */
        private val TITLES = intArrayOf(R.string.sample_records_title, R.string.sample_uploaded_title, R.string.sample_deleted_title)
    }
}
