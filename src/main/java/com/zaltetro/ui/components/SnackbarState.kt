/*
 * Holds the snackbar's visibility, background colour and content for a host composable to read,
 * and its show and hide methods only write these fields.
 */
package com.zaltetro.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.ui.graphics.Color

@Stable
data class SnackbarState(
    val isShowing: MutableState<Boolean> = mutableStateOf(false, neverEqualPolicy()),
    var backgroundColor: Color = Color.White,
    var snackBarContent: @Composable () -> Unit = {}
) {

    fun hideSnackBar() {
        isShowing.value = false
    }

    fun showSnackBar(content: @Composable () -> Unit, background: Color = Color.White) {
        isShowing.value = true
        snackBarContent = content
        backgroundColor = background
    }
}
