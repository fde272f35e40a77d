/*
 * Provides two app-styled checkboxes. SpringCheckbox wraps the Material Checkbox with app colours
 * and passes each toggle to the caller. SpringCircularCheckbox only draws a circular icon for the
 * given state and handles no clicks itself, so the caller's modifier must supply any interaction.
 */
package com.zaltetro.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource

import com.zaltetro.R

@Composable
fun SpringCheckbox(
    modifier: Modifier,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    Checkbox(
        checked = checked,
        onCheckedChange = { onCheckedChange(it) },
        modifier = modifier,
        colors = CheckboxDefaults.colors(
            checkedColor = colorResource(id = R.color.zaltetro_lt_blue),
            uncheckedColor = colorResource(id = R.color.zaltetro_lt_common_gray)
        )
    )
}

@Composable
fun SpringCircularCheckbox(
    modifier: Modifier,
    checked: Boolean,
    checkedColor: Color = colorResource(id = R.color.zaltetro_lt_blue),
    uncheckedColor: Color = colorResource(id = R.color.zaltetro_lt_common_gray)
) {
    // When checked, it shows the filled check icon tinted checkedColor over a white circle;
    // otherwise it shows a plain circle tinted uncheckedColor over a transparent backdrop.
    val resId = if (checked) R.drawable.check_circle_filled else R.drawable.circle
    val resourceIdToColor = if (checked) checkedColor else uncheckedColor
    val model = if (checked) Color.White else Color.Transparent
    Icon(
        painter = painterResource(id = resId),
        contentDescription = "checkbox",
        modifier = modifier.background(model, CircleShape),
        tint = resourceIdToColor
    )
}
