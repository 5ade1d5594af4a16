/*
 * Listens for the scanner's result broadcast only between onResume and onPause, and hands each
 * non-empty code to LiveEventBus subscribers. initManager and release do the same as onResume and
 * onPause, and the registered flag keeps the two paired.
 */
package com.alsania.detection.nucleic.acid.sd.hwscan

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * The hardware scanner: the device sends each code it reads as a broadcast, which is posted on
 * "hw_scan_result" while the screen is resumed.
 */
class HWScanManager(private val context: Context?) {

    /**
     * Stops a second onResume from registering twice, and stops an onPause without a registration
     * from unregistering, which would throw.
     */
    private var registered = false

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val code = intent?.getStringExtra(EXTRA_SCAN_DATA)
            if (!code.isNullOrEmpty()) {
                LiveEventBus.get<String>("hw_scan_result").post(code)
            }
        }
    }

    fun initManager() {
        onResume()
    }

    fun onResume() {
        // With a null context nothing is registered, so onPause has nothing to undo.
        if (registered || context == null) return
        // The scanner is another app: from Android 13 on, its broadcast needs an exported receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, IntentFilter(ACTION_SCAN_RESULT), Context.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(receiver, IntentFilter(ACTION_SCAN_RESULT))
        }
        registered = true
    }

    fun onPause() {
        if (!registered) return
        context?.unregisterReceiver(receiver)
        registered = false
    }

    fun release() {
        onPause()
    }

    companion object {
        const val ACTION_SCAN_RESULT = "android.intent.action.SCANRESULT"
        const val EXTRA_SCAN_DATA = "value"
    }
}
