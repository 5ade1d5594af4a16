/*
 * config is ignored here, while the library passes it to its picker.
 */
package com.yuyh.library.imgsel

import android.content.Intent
import androidx.fragment.app.Fragment
import com.yuyh.library.imgsel.config.ISListConfig
import com.yuyh.library.imgsel.ui.ISListActivity

/**
 * Stand-in for the image selector's entry point (the library is not served): opens the picker,
 * whose result comes back to the fragment with the picked paths under "result".
 */
class ISNav private constructor() {

    fun toListActivity(fragment: Fragment, config: ISListConfig, requestCode: Int) {
        fragment.startActivityForResult(Intent(fragment.requireContext(), ISListActivity::class.java), requestCode)
    }

    companion object {
        private val instance = ISNav()

        @JvmStatic
        fun getInstance() = instance
    }
}
