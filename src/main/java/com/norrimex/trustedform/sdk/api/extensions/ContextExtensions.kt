package com.norrimex.trustedform.sdk.api.extensions

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Method extension to perform convertion DP to Pixels, based on Display Metrics.
 *
 * @param dp [Int]
 * @return [Int]
 */
fun Context.convertDpToPixels(dp: Int): Int {
    // Truncates toward zero rather than rounding: 3 dp at density 2.625 gives 7.875, returned as
    // 7.
    return (dp * resources.displayMetrics.density).toInt()
}

/**
 * Method extension to get Color resource from a [Context].
 *
 * @param res [ColorRes]
 * @return [Int]
 */
fun Context.getColorCompat(@ColorRes res: Int) =
    ContextCompat.getColor(this, res)

/**
 * Extension property to get DecorView of Activity window
 *
 * @return [View]
 */
val Activity.getCurrentView: View?
    get() = window?.decorView

/**
 * Extension property to get DecorView of Activity window as [ViewGroup]
 *
 * @return [ViewGroup]
 */
val Activity.getCurrentViewGroup: ViewGroup?
    get() = window?.decorView as? ViewGroup
