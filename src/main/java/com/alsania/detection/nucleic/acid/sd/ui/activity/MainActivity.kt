/*
 * Holds no state or logic of its own: onCreate only inflates activity_main and leaves every screen
 * and every back step to the navigation host inside it.
 */
package com.alsania.detection.nucleic.acid.sd.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alsania.detection.nucleic.acid.sd.R

/**
 * The home screen and every screen after it, in the navigation host main_nav_host_fragment.
 */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }
}
