/*
 * Returns at most one path whatever maxNum asked, and offers no camera, unlike the library's
 * multi-select grid.
 */
package com.yuyh.library.imgsel.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import java.io.File

/**
 * Stand-in for the image selector's picture list: asks the system's picker for one picture, copies
 * it into the app's cache and hands its path back under "result".
 */
class ISListActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        if (requestCode != REQUEST_PICK || resultCode != RESULT_OK || uri == null) {
            setResult(RESULT_CANCELED)
        } else {
            val file = File(cacheDir, "picked_${System.currentTimeMillis()}.jpg")
            contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
            setResult(RESULT_OK, Intent().putStringArrayListExtra("result", arrayListOf(file.absolutePath)))
        }
        finish()
    }

    companion object {
        private const val REQUEST_PICK = 1
    }
}
