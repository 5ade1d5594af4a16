/*
 * Turns image files into bitmaps and bitmaps into Base64 JPEG text; either step gives null when
 * Android can't decode or compress.
 */
package com.alsania.detection.nucleic.acid.sd.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import java.io.ByteArrayOutputStream
import java.io.File

object BitmapUtils {

    /**
     * Null when the file is missing or no picture.
     */
    fun getBitmapFromFile(file: File): Bitmap? =
        if (file.exists()) BitmapFactory.decodeFile(file.absolutePath) else null

    /**
     * The bitmap as JPEG of the given quality, in Base64 without line breaks.
     */
    fun bitmap2StrByBase64(bitmap: Bitmap, quality: Int): String? {
        val out = ByteArrayOutputStream()
        // quality must be 0 to 100, or compress throws; a false return yields null.
        if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) return null
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    }
}
