/*
 * Lists unfinished tubes with Epoxy and reloads them from the view model each time the screen
 * resumes, for example after returning from a tube's people screen. Each item shows the tube, the
 * date and the people count. Delete goes through the view model by tube number, and a tap opens
 * the people screen with the tube's data as the argument.
 */
package com.alsania.detection.nucleic.acid.sd.ui.fragment

import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.alsania.detection.nucleic.acid.sd.R
import com.alsania.detection.nucleic.acid.sd.base.BaseFragment
import com.alsania.detection.nucleic.acid.sd.ext.navigateTo
import com.alsania.detection.nucleic.acid.sd.ext.navigateUp
import com.alsania.detection.nucleic.acid.sd.ui.view.SampleTempItemViewModel_
import com.alsania.detection.nucleic.acid.sd.viewmodel.SampleTubeInfo
import com.alsania.detection.nucleic.acid.sd.viewmodel.SampleUnregisterViewModel
import com.qmuiteam.qmui.widget.QMUITopBar

/**
 * 未封管采样：the unfinished tubes; one is deleted, or resumed on the tube's people screen.
 */
class SampleUnregisterFragment : BaseFragment(), MavericksView {

    private val viewModel: SampleUnregisterViewModel by fragmentViewModel()

    private val topbar by lazy { view?.findViewById<QMUITopBar>(R.id.topbar) }
    private val ervUnregister by lazy { view?.findViewById<EpoxyRecyclerView>(R.id.erv_unregister) }

    override fun getLayoutId() = R.layout.frg_sample_unregister

    override fun initViews() {
        topbar?.setTitle(R.string.sample_unregister_title)
        topbar?.addLeftBackImageButton()?.setOnClickListener { navigateUp() }
    }

    override fun onResume() {
        super.onResume()
        viewModel.loadUndoneSample()
    }

    override fun invalidate() = withState(viewModel) { state ->
        val temps = state.undoneSampleList() ?: return@withState
        // withModels rebuilds every model on each state change; the id lets Epoxy match items
        // between builds.
        ervUnregister?.withModels {
            // A null date becomes empty text in both the item and the argument, and the argument
            // gets a copy of the people list.
            temps.forEach { temp ->
                add(SampleTempItemViewModel_()
                    .id(temp.id)
                    .sampleInfo(getString(R.string.sample_record_info, temp.sampleTube, temp.sampleDate.orEmpty(), temp.people.size))
                    .deleteClickListener { _ -> viewModel.removeTempSampleInfo(temp.sampleTube) }
                    .clickListener { _ ->
                        navigateTo(
                            R.id.action_nav_fragment_sampleRegisterSub,
                            SampleTubeInfo(temp.sampleType, temp.sampleTube, temp.sampleDate.orEmpty(), temp.people.toList())
                        )
                    })
            }
        }
    }
}
