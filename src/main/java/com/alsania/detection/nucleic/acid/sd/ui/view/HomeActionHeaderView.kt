/*
 * A LinearLayout that fills in its logo and name children, found by id among its own descendants;
 * it inflates nothing itself.
 */
package com.alsania.detection.nucleic.acid.sd.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.alsania.detection.nucleic.acid.sd.R

/**
 * The header of a home action group: its logo and name.
 */
class HomeActionHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Found on first use and cached, so the children must be in place before either setter runs.
     */
    private val ivHeaderLogo by lazy { findViewById<ImageView>(R.id.iv_header_logo) }
    private val tvHeaderName by lazy { findViewById<TextView>(R.id.tv_header_name) }

    fun setHeaderLogo(@DrawableRes resId: Int) {
        // resId must name a real drawable, because ContextCompat.getDrawable fails on an unknown
        // id such as 0.
        ivHeaderLogo.setImageDrawable(ContextCompat.getDrawable(context, resId))
    }

    fun setHeaderName(name: CharSequence?) {
        tvHeaderName.text = name
    }
}
