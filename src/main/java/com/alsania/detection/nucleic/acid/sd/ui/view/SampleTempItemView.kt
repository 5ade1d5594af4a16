/*
 * Shows one temporary sample row with an info label and a delete icon, each with its own click
 * handler.
 */
package com.alsania.detection.nucleic.acid.sd.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.alsania.detection.nucleic.acid.sd.R

class SampleTempItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val tvSampleInfo by lazy { findViewById<TextView>(R.id.tv_sample_info) }
    private val ivDelete by lazy { findViewById<View>(R.id.iv_delete) }

    fun setSampleInfo(sampleInfo: String?) {
        tvSampleInfo.text = sampleInfo
    }

    fun setDeleteClickListener(listener: OnClickListener?) {
        ivDelete.setOnClickListener(listener)
    }

    /**
     * Sets the listener on the whole row; once the delete icon has its own listener, taps on the
     * icon go to that listener instead.
     */
    fun setClickListener(listener: OnClickListener?) {
        setOnClickListener(listener)
    }

}
