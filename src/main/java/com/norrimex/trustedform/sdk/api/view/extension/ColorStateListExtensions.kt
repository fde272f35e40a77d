package com.norrimex.trustedform.sdk.api.view.extension

import android.content.res.ColorStateList
import androidx.annotation.ColorInt

/**
 * One color for every state.
 */
fun colorStateListOf(@ColorInt color: Int): ColorStateList = ColorStateList.valueOf(color)

/**
 * [enabledColor] while the view is enabled, [disabledColor] while it is not.
 */
fun colorStateListOf(@ColorInt enabledColor: Int, @ColorInt disabledColor: Int): ColorStateList =
    ColorStateList(
        arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf()),
        intArrayOf(disabledColor, enabledColor)
    )
