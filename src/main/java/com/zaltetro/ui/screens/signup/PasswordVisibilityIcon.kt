/*
 * Draws the trailing icon of a password field: a static red error icon when the toggle is hidden,
 * or otherwise a button that flips a visibility flag owned by the caller. Because that flag is a
 * MutableState, writing it recomposes this icon and any field that reads it.
 */
package com.zaltetro.ui.screens.signup

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.zaltetro.R

@Composable
@Suppress("FunctionName")
fun PasswordVisibilityIcon(
    showToggle: Boolean,
    passwordVisible : MutableState<Boolean>,
)
{
    // In this branch, passwordVisible is never read or written, so the flag keeps its last value.
    if (showToggle.not()) {
        Icon(
            painter = painterResource(id = R.drawable.ic_error_icon),
            contentDescription = "",
            tint = colorResource(id = R.color.lenny_red)
        )
    } else {
        val contentDescription: String
        val image: Painter
        // The icon shows the action a click will take, so a visible password gets the crossed-out
        // eye.
        if (passwordVisible.value) {
            image = painterResource(id = R.drawable.ic_visibility_off)
            contentDescription = "Hide password"
        } else {
            image = painterResource(id = R.drawable.ic_visibility)
            contentDescription = "Show password"
        }

        IconButton(
            onClick = { passwordVisible.value = passwordVisible.value.not() }) {
            Icon(
                painter = image,
                contentDescription = contentDescription,
                modifier = Modifier.size(25.dp),
                tint = Color.Black
            )
        }
    }
}
