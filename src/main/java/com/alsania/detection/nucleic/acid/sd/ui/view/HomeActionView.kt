/*
 * Provides a home screen action tile. Its inner rl_action view carries the background color and
 * the click listener, next to a logo image and a name label. The three child views are found on
 * first use and then kept, so they must already be in this view's hierarchy by then.
 */
package com.alsania.detection.nucleic.acid.sd.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.alsania.detection.nucleic.acid.sd.R
import com.qmuiteam.qmui.util.QMUIDisplayHelper

class HomeActionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val viewAction by lazy { findViewById<View>(R.id.rl_action) }
    private val ivActionLogo by lazy { findViewById<ImageView>(R.id.iv_action_logo) }
    private val tvActionName by lazy { findViewById<TextView>(R.id.tv_action_name) }

    /**
     * Colors the inner rl_action view, not this FrameLayout, and uses main_color when no color is
     * given.
     */
    fun colorRes(@ColorRes color: Int = R.color.main_color) {
        viewAction.setBackgroundColor(ContextCompat.getColor(context, color))
    }

    @JvmOverloads
    fun setActionLogo(@DrawableRes resId: Int = R.mipmap.ic_launcher_old) {
        ivActionLogo.setImageDrawable(ContextCompat.getDrawable(context, resId))
    }

    fun setActionName(name: CharSequence?) {
        tvActionName.text = name
    }

    @JvmOverloads
    fun setPosition(position: Int = 0) {
        // 20 dp in pixels, and half of it.
        val dp20 = QMUIDisplayHelper.dp2px(context, 20)
        val dp10 = dp20 / 2
        // 0 pads the left by 20 dp, 2 pads the right by 20 dp, and 1 pads both sides by 10 dp;
        // every case pads 10 dp top and bottom. Any other value keeps the current padding. If dp20
        // is 61 px, dp10 is 30 px, because the integer division rounds down.
        when (position) {
            0 -> setPadding(dp20, dp10, 0, dp10)
            1 -> setPadding(dp10, dp10, dp10, dp10)
            2 -> setPadding(0, dp10, dp20, dp10)
        }
    }

    fun setActionClickListener(listener: OnClickListener?) {
        viewAction.setOnClickListener(listener)
    }

}
