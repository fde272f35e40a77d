package com.norrimex.trustedform.sdk.api.model.extension

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

/**
 * Saves the given [bitmap] to [this] [File] using the [format] and [quality].
 */
fun File.writeBitmap(bitmap: Bitmap, format: Bitmap.CompressFormat, quality: Int) {
    // FileOutputStream overwrites any existing content, and use closes the stream even if compress
    // throws.
    FileOutputStream(this).use {
        bitmap.compress(format, quality, it)
        it.flush()
    }
}
