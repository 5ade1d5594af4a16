package com.alsania.detection.nucleic.acid.sd.ui.fragment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 扫码参数：the bus key the result is posted on, and whether the typed input shows.
 */
@Parcelize
data class SampleScanArg(
    val type: String,
    val showInput: Boolean = true
) : Parcelable
