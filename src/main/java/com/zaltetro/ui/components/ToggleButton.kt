/*
 * Provides a pill-shaped toggle whose colour follows a Boolean state owned by the caller, plus a
 * small white circle card and a preview. A tap never writes the state. It reports the negated
 * value through onUpdate, and only the caller storing that value recolours the track.
 */
package com.zaltetro.ui.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.zaltetro.R

@Preview
@Composable
fun CustomToggleButtonPreview() {
    // The preview's empty callback leaves this at true, so the preview stays in the selected
    // colour.
    val toggled = remember { mutableStateOf(true) }
    SpringToggleButton(toggled) {}
}

@Composable
fun CheckCircle(modifier: Modifier = Modifier) {
    // Zero-elevation white circle whose diameter comes from a dimension resource, applied after
    // any modifiers the caller passes.
    Card(
        shape = CircleShape,
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        modifier = modifier.size(dimensionResource(R.dimen.figma_common_font_19)),
        content = {}
    )
}

@Composable
fun SpringToggleButton(
    selected: MutableState<Boolean>,
    modifier: Modifier = Modifier,
    onUpdate: (Boolean) -> Unit
) {
    Card(
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        shape = RoundedCornerShape(30.dp),
        modifier = modifier
            .testTag("genericToggle")
            .width(48.dp)
            .composed {
                // Click handling without a ripple indication
                clickable (
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // Sends the opposite of the current value. The interaction source is
                    // remembered inside composed, so each use of the modifier keeps its own.
                    onUpdate(!selected.value)
                }
            }
    ) {

        // Read during composition, so once the caller stores a new value the card recomposes with
        // the other colour resource.
        val color = if (selected.value) {
            colorResource(R.color.zaltetro_lt_blue)
        } else {
            colorResource(R.color.zaltetro_lt_medium_gray)
        }

        // Background comes before padding, so the colour fills the whole 48.dp track while content
        // sits 2.dp inside it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = color)
                .padding(2.dp),
            contentAlignment = Alignment.Center,
        ) {

            AnimatedContent(targetState = selected, label = "") {

            }
        }
    }
}
