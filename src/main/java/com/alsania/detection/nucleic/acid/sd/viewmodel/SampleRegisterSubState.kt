/*
 * Holds the state for registering people to one sample tube. Fields marked with PersistState are
 * restored by Mavericks after process death; needToTop and the people-type request status start
 * fresh each time.
 */
package com.alsania.detection.nucleic.acid.sd.viewmodel

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.PersistState
import com.airbnb.mvrx.Uninitialized
import com.alsania.detection.nucleic.acid.sd.database.SamplePeople
import com.alsania.detection.nucleic.acid.sd.database.toPeopleList
import com.alsania.detection.nucleic.acid.sd.model.SamplePeopleType

data class SampleRegisterSubState(
    @PersistState val sampleTubeInfo: SampleTubeInfo,
    @PersistState val peopleTypeList: List<SamplePeopleType> = emptyList(),
    @PersistState val peopleList: List<SamplePeople> = emptyList(),
    @PersistState val categoryCode: String? = "16",
    @PersistState val zddqCat: String? = null,
    @PersistState val zddqType: String? = null,
    /**
     * 需要滑动到顶部
     */
    val needToTop: Int = 0,
    val dataRequest: Async<List<SamplePeopleType>> = Uninitialized
) : MavericksState {
    /**
     * Mavericks builds the first state from the tube info passed as arguments. That info's own
     * people list is converted into peopleList, so people already attached to the tube appear at
     * once.
     */
    constructor(args: SampleTubeInfo) : this(
        args,
        peopleList = args.peopleList.toPeopleList()
    )
}
