/*
 * Mavericks state for uploaded records: the loaded samples, the per-package open flags and the
 * isAllFold flag, starting Uninitialized, empty and false.
 */
package com.alsania.detection.nucleic.acid.sd.viewmodel

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.alsania.detection.nucleic.acid.sd.database.SampleInfo

data class SampleUploadedState(
    val uploadedSampleList: Async<List<SampleInfo>> = Uninitialized,
    /**
     * 采样包编号 to whether it is unfolded.
     */
    val packageFoldGroup: Map<String, Boolean> = emptyMap(),
    val isAllFold: Boolean = false
) : MavericksState
