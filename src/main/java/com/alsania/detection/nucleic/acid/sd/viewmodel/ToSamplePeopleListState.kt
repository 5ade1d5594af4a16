/*
 * Mavericks state holding the people still to sample and the search text applied to them; the list
 * starts Uninitialized and searchKey null.
 */
package com.alsania.detection.nucleic.acid.sd.viewmodel

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.alsania.detection.nucleic.acid.sd.database.ToSamplePeople

data class ToSamplePeopleListState(
    val toSamplePeopleList: Async<List<ToSamplePeople>> = Uninitialized,
    val searchKey: String? = null
) : MavericksState
