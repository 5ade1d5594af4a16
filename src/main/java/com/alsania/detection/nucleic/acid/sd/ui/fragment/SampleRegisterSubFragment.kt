/*
 * Edits one tube's people and category through the view model and turns the result into a stored
 * SampleInfo. People arrive from the add screen on the bus key sample_add_people, and category
 * choices come from the type list loaded at start. invalidate redraws the tube line, the category
 * line and every person row from the state on each change. Finishing stores the sample, removes
 * the tube's unfinished copy, posts sample_add_completed and goes back.
 */
package com.alsania.detection.nucleic.acid.sd.ui.fragment

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.alsania.detection.nucleic.acid.sd.R
import com.alsania.detection.nucleic.acid.sd.base.BaseFragment
import com.alsania.detection.nucleic.acid.sd.database.ObjectBox
import com.alsania.detection.nucleic.acid.sd.database.SampleInfo
import com.alsania.detection.nucleic.acid.sd.database.SamplePeople
import com.alsania.detection.nucleic.acid.sd.ext.navigateTo
import com.alsania.detection.nucleic.acid.sd.ext.navigateUp
import com.alsania.detection.nucleic.acid.sd.ui.util.BusinessUtil
import com.alsania.detection.nucleic.acid.sd.viewmodel.SampleRegisterSubViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import com.qmuiteam.qmui.widget.QMUITopBar

/**
 * 样本人员界面：the tube and its people; people are added, removed and their card numbers shown or
 * hidden, the category chosen, and the tube finished into a stored sample.
 */
class SampleRegisterSubFragment : BaseFragment(), MavericksView {

    private val viewModel: SampleRegisterSubViewModel by fragmentViewModel()

    private val topbar by lazy { view?.findViewById<QMUITopBar>(R.id.topbar) }
    private val tvTubeInfo by lazy { view?.findViewById<TextView>(R.id.tv_tube_info) }
    private val tvCategory by lazy { view?.findViewById<TextView>(R.id.tv_category) }
    private val llPeople by lazy { view?.findViewById<LinearLayout>(R.id.ll_people) }

    override fun getLayoutId() = R.layout.frg_sample_register_sub

    override fun initViews() {
        topbar?.setTitle(R.string.sample_people_list)
        topbar?.addLeftBackImageButton()?.setOnClickListener { navigateUp() }
        tvCategory?.setOnClickListener { showCategorySelector() }
        view?.findViewById<View>(R.id.btn_add_people)?.setOnClickListener {
            navigateTo(R.id.action_nav_fragment_addSampleRecord)
        }
        view?.findViewById<View>(R.id.btn_complete)?.setOnClickListener { completeSample() }
        // Until this list loads, the category selector does nothing and the category line shows
        // the raw code.
        viewModel.loadSamplePeopleTypeList()
    }

    override fun initLiveBusObserver() {
        // Observed with this fragment as owner, so posts are received only while its lifecycle
        // allows.
        LiveEventBus.get<SamplePeople>("sample_add_people").observe(this) {
            viewModel.addSamplePeople(it)
        }
    }

    override fun invalidate() = withState(viewModel) { state ->
        state.sampleTubeInfo.run {
            tvTubeInfo?.text = getString(R.string.sample_tube_info, sampleTube, sampleType, sampleDate)
        }
        // Looks up the chosen code's name in the loaded list; with no match it shows the code
        // itself, or empty text when no category is chosen.
        val typeName = state.dataRequest()?.firstOrNull { it.categoryCode == state.categoryCode }?.categoryName
        tvCategory?.text = getString(R.string.sample_category, typeName ?: state.categoryCode.orEmpty())
        llPeople?.removeAllViews()
        state.peopleList.forEach { people ->
            val row = LayoutInflater.from(context).inflate(R.layout.item_sample_people, llPeople, false)
            row.findViewById<TextView>(R.id.tv_people_name).text = people.name
            row.findViewById<TextView>(R.id.tv_people_card).apply {
                // BusinessUtil formats the number by the person's showCardNo flag; a tap asks the
                // view model to flip it, keyed by card number.
                text = BusinessUtil.getCardNumString(people.cardNo, people.showCardNo)
                setOnClickListener { viewModel.changeCardNumShowStatus(people.cardNo) }
            }
            row.findViewById<View>(R.id.iv_people_delete).setOnClickListener { viewModel.removeSamplePeople(people) }
            llPeople?.addView(row)
        }
    }

    private fun showCategorySelector() = withState(viewModel) { state ->
        val types = state.dataRequest() ?: return@withState
        // The picked index points into the same types list the names came from, so the code and
        // both zddq values come from one entry.
        showBottomSheetSelectorDialog(getString(R.string.sample_category, ""), types.map { it.categoryName }) {
            viewModel.setCategoryCode(types[it].categoryCode)
            viewModel.setZddqCat(types[it].zddqCat)
            viewModel.setZddqType(types[it].zddqType)
        }
    }

    /**
     * Stores the tube with its people as a sample, drops its unfinished copy and resets the
     * register screen.
     */
    private fun completeSample() = withState(viewModel) { state ->
        val tube = state.sampleTubeInfo
        // An unchosen category is stored as an empty code.
        val sample = SampleInfo(
            categoryCode = state.categoryCode.orEmpty(),
            sampleTube = tube.sampleTube,
            zddqCat = state.zddqCat,
            zddqType = state.zddqType,
            sampleDate = tube.sampleDate,
            sampleType = tube.sampleType
        )
        sample.people.addAll(state.peopleList)
        // Computed after the people are added, so getSampleType sees the finished sample.
        sample.sampleType = BusinessUtil.getSampleType(sample)
        ObjectBox.boxStore.boxFor(SampleInfo::class.java).put(sample)
        // The unfinished copy is found by tube number and goes only after the finished sample is
        // stored.
        viewModel.removeTempSampleInfo(tube.sampleTube)
        LiveEventBus.get<Boolean>("sample_add_completed").post(true)
        navigateUp()
    }
}
