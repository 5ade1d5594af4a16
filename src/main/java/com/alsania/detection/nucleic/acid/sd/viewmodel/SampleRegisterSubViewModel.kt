/*
 * Manages the people registered to one sample tube. Each add or remove builds a new list, then
 * copies it to a local ObjectBox SampleInfoTemp record for the tube number on the IO dispatcher,
 * and finally publishes it to state. Editing the saved list this way means a half-finished
 * registration is kept on the device. The people-type request, the category setters and the
 * card-number toggle only change in-memory state. removeTempSampleInfo deletes the stored record
 * for a tube.
 */
package com.alsania.detection.nucleic.acid.sd.viewmodel

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.alsania.detection.nucleic.acid.sd.base.BaseViewModel
import com.alsania.detection.nucleic.acid.sd.database.ObjectBox
import com.alsania.detection.nucleic.acid.sd.database.SampleInfoTemp
import com.alsania.detection.nucleic.acid.sd.database.SampleInfoTemp_
import com.alsania.detection.nucleic.acid.sd.database.SamplePeople
import com.alsania.detection.nucleic.acid.sd.database.toTempList
import com.alsania.detection.nucleic.acid.sd.network.ApiService
import com.alsania.detection.nucleic.acid.sd.util.insert
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SampleRegisterSubViewModel(
    initialState: SampleRegisterSubState,
    private val apiService: ApiService
) : BaseViewModel<SampleRegisterSubState>(initialState) {

    companion object :
        MavericksViewModelFactory<SampleRegisterSubViewModel, SampleRegisterSubState> {
        override fun create(
            viewModelContext: ViewModelContext,
            state: SampleRegisterSubState
        ): SampleRegisterSubViewModel {
            // Koin resolves the ApiService through the view model context, so the factory needs no
            // constructor dependencies.
            val apiService: ApiService by viewModelContext.injectKoin()
            return SampleRegisterSubViewModel(state, apiService)
        }
    }

    fun loadSamplePeopleTypeList() {
        // The reducer stores the request's Async value in dataRequest, which lets the UI observe
        // loading, success and failure.
        suspend { apiService.getSamplePeopleTypeList() }.executeCustom {
            copy(dataRequest = it)
        }
    }

    fun addSamplePeople(people: SamplePeople) {
        withState { state ->
            val list = state.peopleList.insert(0, people)
            // The save is given the computed list directly rather than reading state again,
            // because the setState below may not have applied yet.
            saveTempSampleInfo(list)
            setState { copy(peopleList = list) }
        }
    }

    fun removeSamplePeople(people: SamplePeople) {
        withState { state ->
            val list = state.peopleList.toMutableList().apply { this.remove(people) }
            saveTempSampleInfo(list)
            setState { copy(peopleList = list) }
        }
    }

    fun setCategoryCode(categoryCode: String?) {
        setState { copy(categoryCode = categoryCode) }
    }

    fun setZddqCat(zddqCat: String?) {
        setState { copy(zddqCat = zddqCat) }
    }

    fun setZddqType(zddqType: String?) {
        setState { copy(zddqType = zddqType) }
    }

    fun changeCardNumShowStatus(cardNo: String) {
        withState {
            // Only the first person with this card number is toggled. An unknown card number
            // changes nothing.
            val index = it.peopleList.indexOfFirst { it.cardNo == cardNo }
            if (index == -1) return@withState
            val tempData = it.peopleList[index]
            // Toggle whether the card number of this person is shown
            setState {
                copy(peopleList = peopleList.toMutableList().apply {
                    set(index, tempData.copy(showCardNo = !tempData.showCardNo))
                })
            }
        }
    }

    /**
     * Reads the tube number, type and date from current state, then writes on the IO dispatcher
     * without blocking the caller.
     */
    private fun saveTempSampleInfo(peoples: List<SamplePeople>) = withState {
        it.sampleTubeInfo.run {
            viewModelScope.launch(Dispatchers.IO) {
                //检查该管号是否存在
                val boxStore = ObjectBox.boxStore
                // equal matches the tube number itself. People are loaded eagerly so the
                // relation can be cleared and refilled.
                val tubeList =
                    boxStore.boxFor(SampleInfoTemp::class.java).query().equal(
                        SampleInfoTemp_.sampleTube,
                        sampleTube
                    ).eager(SampleInfoTemp_.people).build().find()
                // When no record exists for this tube number, a new one is created with the tube's
                // type, number and date.
                if (tubeList.isNullOrEmpty()) {
                    val temp = SampleInfoTemp(
                        sampleType = sampleType,
                        sampleTube = sampleTube,
                        sampleDate = sampleDate
                    )
                    if (!peoples.isNullOrEmpty()) {
                        peoples.toTempList().forEach { temp.people.add(it) }
                    }
                    boxStore.boxFor(SampleInfoTemp::class.java).put(temp)
                } else {
                    // When several records share the tube number, only the first is updated.
                    val temp = tubeList.first()
                    // The relation is cleared before it is refilled, so the stored people exactly
                    // mirror the list. An empty list leaves the record with no people.
                    temp.people.clear()
                    if (!peoples.isNullOrEmpty()) {
                        peoples.toTempList().forEach { temp.people.add(it) }
                    }
                    boxStore.boxFor(SampleInfoTemp::class.java).put(temp)
                }
            }
        }
    }

    /**
     * Runs on the calling thread and deletes every record whose tube number is the given one.
     */
    fun removeTempSampleInfo(sampleTube: String) {
        val db = ObjectBox.boxStore.boxFor(SampleInfoTemp::class.java)
        val temp = db.query().equal(SampleInfoTemp_.sampleTube, sampleTube).build().find()
        // remove is only called when at least one record matched.
        if (!temp.isNullOrEmpty()) {
            db.remove(temp)
        }
    }
}
