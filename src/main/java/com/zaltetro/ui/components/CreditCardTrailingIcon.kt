/*
 * Draws the blue expand arrow for the card dropdown and reads the shared expanded flag, so it
 * redraws when the menu opens or closes.
 */
package com.zaltetro.ui.components

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.zaltetro.R

@Composable
internal fun CreditCardTrailingIcon(expanded: MutableState<Boolean>) {
    // The arrow turns 180 degrees when the menu is open, and 360 degrees when closed looks
    // unrotated. The "cardNames" tag lets UI tests find the arrow.
    Icon(
        painterResource(id = R.drawable.ic_expand_arrow),
        contentDescription = "Trailing icon for exposed dropdown menu",
        modifier = Modifier
            .testTag("cardNames")
            .rotate(if (expanded.value) 180f else 360f),
        tint = colorResource(id = R.color.zaltetro_lt_blue)
    )
}
