/*
 * Extension helpers that let fragments navigate with the Navigation component, show toasts through
 * ToastUtils and dismiss the soft keyboard. Navigation arguments travel under Mavericks.KEY_ARG,
 * so destinations can read them as their Mavericks argument.
 */
package com.alsania.detection.nucleic.acid.sd.ext

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController

import com.airbnb.mvrx.Mavericks
import com.alsania.detection.nucleic.acid.sd.R
import com.alsania.detection.nucleic.acid.sd.util.ToastUtils

fun Fragment.navigateTo(
    @IdRes actionId: Int,
    arg: Parcelable? = null,
    navOptions: NavOptions? = null
) {
    // A null arg sends no bundle at all; otherwise the Parcelable is the only entry in it.
    findNavController().navigate(
        actionId,
        arg?.let { Bundle().apply { putParcelable(Mavericks.KEY_ARG, it) } },
        navOptions
    )
}

fun Fragment.navigateUp() {
    try {
        findNavController().navigateUp()
    } catch (se: Exception) {
        activity?.let {
            it.findNavController(R.id.main_nav_host_fragment)?.navigateUp()
        }
    }
}

fun Fragment.navigateUpTo(@IdRes destinationId: Int, inclusive: Boolean = false) {
    val options = NavOptions.Builder().setPopUpTo(destinationId, inclusive).build()
    findNavController().navigate(0, null, options)

}

fun Fragment.showToast(@StringRes id: Int, duration: Int = Toast.LENGTH_SHORT) {
    ToastUtils.showToast(id, duration)
}

fun Fragment.showToast(text: CharSequence, duration: Int = Toast.LENGTH_SHORT) {
    ToastUtils.showToast(text, duration)
}

/**
 *隐藏键盘
 */
fun Fragment.hideKeyboard() {
    val inputManager = this.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    val windowToken = this.view?.rootView?.windowToken
    // The root view has no token before it is attached, so hiding is skipped then, but focus is
    // still cleared below.
    if (windowToken != null) {
        inputManager?.hideSoftInputFromWindow(windowToken, 0)
    }
    this.view?.rootView?.clearFocus()
}
