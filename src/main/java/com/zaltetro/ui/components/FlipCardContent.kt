/*
 * Draws one face of a flipping card, chosen by the rotation held in cards. While that value is
 * above -90 or at or below -270, the front slot visibleIndices is shown at least 200 dp tall, and
 * its measured height is saved into multiCardWidth. Otherwise the suggestedCard slot is drawn
 * mirrored, at least as tall as that saved height, and cardIndex is scrolled to item titleStyle.
 * The two faces match in height only if the front has been measured before the back first shows.
 */
package com.zaltetro.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

/**
 * Flip card content: the front face, or the back face mirrored by 180 degrees
 * while the rotation lies between -90 and -270 degrees.
 */
private class FlipCardContent(
    private val cards: State<Float>,
    private val singleCardWidth: Density,
    private val multiCardWidth: MutableState<Dp>,
    private val visibleIndices: @Composable () -> Unit,
    private val cardIndex: LazyListState,
    private val titleStyle: Int,
    private val suggestedCard: @Composable () -> Unit,
) {
    companion object {
        private fun storeHeightDp(
            multiCardWidth: MutableState<Dp>,
            singleCardWidth: Density,
            size: IntSize,
        ) {
            // Converts the pixel height with the given Density; for example, 600 px at density 3
            // stores 200 dp, which the back face then reads as its minimum height.
            multiCardWidth.value = with(singleCardWidth) { size.height.toDp() }
        }

        private fun applyRotationY180(scope: GraphicsLayerScope) {
            // Turns the back face 180 degrees around its vertical axis, so its content appears
            // mirrored.
            scope.rotationY = 180f
        }
    }

    @Composable
    operator fun invoke() {
        // Worked cases: -45 and -270 show the front, while -90 and -180 show the back, because the
        // lower bound is inclusive and the upper bound is exclusive.
        if (cards.value > -90f || cards.value <= -270f) {
            Box(
                modifier =
                    Modifier
                        .heightIn(
                            min = 200.dp,
                            max = Dp.Unspecified
                        )
                        .onSizeChanged { size ->
                            storeHeightDp(multiCardWidth, singleCardWidth, size)
                        },
                contentAlignment = Alignment.TopStart,
            ) {
                visibleIndices()
            }
        } else {
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .heightIn(
                            min = multiCardWidth.value,
                            max = Dp.Unspecified
                        )
                        .graphicsLayer { applyRotationY180(this) },
                contentAlignment = Alignment.TopStart,
            ) {
                // The Unit key starts this scroll once each time the back Box enters composition,
                // and cancels it if the card turns back first.
                LaunchedEffect(Unit) {
                    scrollFlipCardToItem(cardIndex, titleStyle)
                }
                suggestedCard()
            }
        }
    }
}
