/*
 * Shows a toast centred on screen from either a string resource or text, using the application
 * context so callers need none of their own; if that context is null, nothing is shown.
 */
package com.alsania.detection.nucleic.acid.sd.util

import android.view.Gravity
import android.widget.Toast
import androidx.annotation.StringRes
import com.alsania.detection.nucleic.acid.sd.MeshApplication

object ToastUtils {

    fun showToast(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) {
        val context = MeshApplication.appContext ?: return
        val toast = Toast.makeText(context, resId, duration)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    fun showToast(text: CharSequence, duration: Int = Toast.LENGTH_SHORT) {
        val context = MeshApplication.appContext ?: return
        val toast = Toast.makeText(context, text, duration)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

}
