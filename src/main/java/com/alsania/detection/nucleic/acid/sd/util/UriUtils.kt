/*
 * Turns a picked image's URI into a file path: a file URI's own path, or else the data column read
 * through the content resolver.
 */
package com.alsania.detection.nucleic.acid.sd.util

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.provider.MediaStore

object UriUtils {

    /**
     * The file path of the picture an intent hands back: a file URI's path, or the path the
     * media store keeps for a content URI. Null when there is none.
     */
    fun getImagePath(context: Context?, data: Intent): String? {
        val uri = data.data ?: return null
        if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.path
        // Null when the context or the cursor is null or the query finds no row; use closes the
        // cursor either way.
        return context?.contentResolver?.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        }
    }
}
