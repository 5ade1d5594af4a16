/*
 * Each TextWatcher callback gets an empty default body, so an object implementing this interface
 * overrides just the one callback it reacts to.
 */
package com.alsania.detection.nucleic.acid.sd.util

import android.text.Editable
import android.text.TextWatcher

/**
 * A TextWatcher whose callers override only what they need.
 */
interface SampleTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {}
}
