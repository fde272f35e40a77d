/*
 * Captures the current activity's view into an ARGB_8888 bitmap, paints solid rectangles over its
 * sensitive fields, stores the result as a PNG in the app's files directory and can later delete
 * such files. The only state is the held Activity. updateContext must run before takeScreenshot,
 * which returns null without it, and clearContext releases it again.
 */
package com.norrimex.trustedform.sdk.api.data.service

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import com.norrimex.trustedform.sdk.R
import com.norrimex.trustedform.sdk.api.Constants
import com.norrimex.trustedform.sdk.api.extensions.getCurrentView
import com.norrimex.trustedform.sdk.api.extensions.getRelativeDrawingRect
import com.norrimex.trustedform.sdk.api.extensions.sensitiveFields
import com.norrimex.trustedform.sdk.api.model.extension.writeBitmap

import java.io.File
import java.util.Calendar

import timber.log.Timber

internal class ScreenshotService {

    private var activity: Activity? = null

    private fun hideSensitiveFieldsOnForm(
        canvas: Canvas,
        formView: ViewGroup,
        @ColorRes hiddenFieldColor: Int
    ) {
        // Without an activity the paint keeps its default color, but the rectangles are still
        // drawn.
        val paint = Paint()
        activity?.let {
            paint.color =
                ContextCompat.getColor(it, hiddenFieldColor)
        }
        val sensitiveFields = formView.sensitiveFields
        for (uiview in sensitiveFields) {
            // The rectangle is measured relative to formView because the canvas origin is the
            // form's own top-left corner.
            val location = uiview.getRelativeDrawingRect(formView)
            canvas.drawRect(location, paint)
        }
    }

    private fun requestScreenshot(formView: ViewGroup, bitmap: Bitmap): Bitmap {
        val canvas = Canvas()
        canvas.setBitmap(bitmap)
        // The form must be drawn before the masking; in the reverse order the form would paint
        // over the rectangles.
        formView.draw(canvas)
        hideSensitiveFieldsOnForm(canvas, formView, Constants.DEFAULT_MASKED_COLOR)
        return bitmap
    }

    internal fun clearContext() {
        this.activity = null
    }

    /**
     * Deletes a screenshot from a file path
     * @param filePath the screenshot file path
     */
    fun removeScreenshot(filePath: String) {
        try {
            val screenshotFile = File(filePath)
            // The result of delete is ignored, so the log call runs even when nothing was removed,
            // and any exception is swallowed.
            screenshotFile.delete()
            Timber.tag("[TrustedForm]")
                .d(activity?.getString(R.string.log_screenshot_removed, screenshotFile.name))
        } catch (e: Exception) {
        }
    }

    /**
     * Saves screenshot on local file
     * @param screenshot will be stored as png
     */
    fun save(screenshot: Bitmap): String? =
        try {
            // Names come from the millisecond clock, so two saves in the same millisecond write
            // the same file.
            val name = "screenshot-${Calendar.getInstance().timeInMillis}.png"
            val file = File(activity?.filesDir, name)
            file.writeBitmap(screenshot, Bitmap.CompressFormat.PNG, 100)
            file.apply { Timber.tag("[TrustedForm]").d(activity?.getString(R.string.log_screenshot_saved, name)) }
            "${activity?.filesDir?.absolutePath}/$name"
        } catch (e: Exception) {
            // Any failure while writing gives null instead of a path.
            null
        }

    /**
     * Generates an screenshot (bitmap)
     * This function locates sensitive fields and hides the view by overlaying a rectangle on
     * them
     */
    fun takeScreenshot(): Bitmap? {
        activity?.getCurrentView?.let { view: View ->
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            return requestScreenshot(view as ViewGroup, bitmap)
        }
        return null
    }

    /**
     * Updates Activity context
     */
    internal fun updateContext(activity: Activity) {
        this.activity = activity
    }

    companion object {
        private const val TAG = "TrustedForm"
    }
}
