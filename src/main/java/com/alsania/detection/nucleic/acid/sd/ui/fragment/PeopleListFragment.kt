/*
 * Lists people as inflated rows in a plain LinearLayout, in one of two modes. With peopleType 1, a
 * search box drives the view model, and each new state rebuilds the list from its search result.
 * Otherwise every stored DataUser is read once in initViews and not refreshed.
 */
package com.alsania.detection.nucleic.acid.sd.ui.fragment

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.alsania.detection.nucleic.acid.sd.R
import com.alsania.detection.nucleic.acid.sd.base.BaseFragment
import com.alsania.detection.nucleic.acid.sd.database.DataUser
import com.alsania.detection.nucleic.acid.sd.database.ObjectBox
import com.alsania.detection.nucleic.acid.sd.ext.navigateUp
import com.alsania.detection.nucleic.acid.sd.util.SampleTextWatcher
import com.alsania.detection.nucleic.acid.sd.viewmodel.ToSamplePeopleListViewModel
import com.qmuiteam.qmui.widget.QMUITopBar

/**
 * The downloaded people, by the navigation argument "peopleType": the unit's people, or the people
 * to sample with a search by name or card number.
 */
class PeopleListFragment : BaseFragment(), MavericksView {

    private val viewModel: ToSamplePeopleListViewModel by fragmentViewModel()

    private val topbar by lazy { view?.findViewById<QMUITopBar>(R.id.topbar) }
    private val etSearch by lazy { view?.findViewById<EditText>(R.id.et_search) }
    private val llPeopleList by lazy { view?.findViewById<LinearLayout>(R.id.ll_people_list) }
    /**
     * A missing bundle or key reads as not 1, so the default mode is the unit's people.
     */
    private val toSample by lazy { arguments?.getInt("peopleType") == 1 }

    override fun getLayoutId() = R.layout.frg_people_list

    override fun initViews() {
        topbar?.setTitle(if (toSample) R.string.people_to_sample_title else R.string.people_dept_title)
        topbar?.addLeftBackImageButton()?.setOnClickListener { navigateUp() }
        if (toSample) {
            etSearch?.visibility = View.VISIBLE
            etSearch?.addTextChangedListener(object : SampleTextWatcher {
                // Every keystroke both stores the key and starts a search, so the view model sees
                // each partial text.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    viewModel.setSearchKey(s?.toString())
                    viewModel.searchToSamplePeople(s?.toString())
                }
            })
        } else {
            // Read on the main thread straight from the box, without the view model, so invalidate
            // leaves these rows alone.
            ObjectBox.boxStore.boxFor(DataUser::class.java).all.forEach { showPerson(it.name, it.cardNo) }
        }
    }

    override fun invalidate() = withState(viewModel) { state ->
        if (!toSample) return@withState
        // While the search result holds no value, the previous rows stay on screen.
        val people = state.toSamplePeopleList() ?: return@withState
        // Each state change redraws the whole list, so old rows are cleared first.
        llPeopleList?.removeAllViews()
        people.forEach { showPerson(it.name, it.cardNo) }
    }

    private fun showPerson(name: String?, cardNo: String?) {
        // The row is inflated unattached so it gets the list's layout params, then added by hand;
        // a null name or card number shows as empty text.
        val row = LayoutInflater.from(context).inflate(R.layout.item_sample_record, llPeopleList, false)
        row.findViewById<TextView>(R.id.tv_record_info).text = getString(R.string.people_info, name.orEmpty(), cardNo.orEmpty())
        llPeopleList?.addView(row)
    }
}
