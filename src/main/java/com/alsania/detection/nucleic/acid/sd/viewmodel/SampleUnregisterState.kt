/*
 * Mavericks state for the unfinished tubes; the Async wrapper lets a screen tell loading, failure
 * and loaded apart, and it starts Uninitialized.
 */
package com.alsania.detection.nucleic.acid.sd.viewmodel

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.alsania.detection.nucleic.acid.sd.database.SampleInfoTemp

data class SampleUnregisterState(
    val undoneSampleList: Async<List<SampleInfoTemp>> = Uninitialized
) : MavericksState
