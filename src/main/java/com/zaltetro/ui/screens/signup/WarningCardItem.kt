/*
 * Shows a yellow outlined warning card as one lazy-list item. Two nested animations control it:
 * visibleState expands the item into view, and warningState fades the card out once it becomes
 * true. The same warningState is handed to WarningCardContent, so the card's content and its
 * visibility share one flag.
 */
package com.zaltetro.ui.screens.signup

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.OutlinedCard
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.zaltetro.R

internal class WarningCardItem(
    private val visibleState: MutableState<Boolean>,
    private val warningState: MutableState<Boolean>
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // The outer visibility uses expandVertically on entry and the library's default exit.
        AnimatedVisibility(
            visible = visibleState.value,
            enter = expandVertically()
        ) {
            Column {
                // The inner visibility is inverted: the card shows while warningState is false and
                // fades out when it turns true.
                AnimatedVisibility(
                        visible = !warningState.value,
                        exit = fadeOut(),
                ) {
                    OutlinedCard(
                        modifier = Modifier
                                .padding(top = 20.dp)
                                .fillMaxWidth()
                                .wrapContentHeight(),
                        shape = RoundedCornerShape(10.dp),
                        colors = CardDefaults.outlinedCardColors(
                                containerColor = colorResource(R.color.zaltetro_lt_yellow_lighten_3)
                        ),
                        elevation = CardDefaults.cardElevation(
                                defaultElevation = 0.dp
                        )
                    ) {
                        // The same warningState object is passed to WarningCardContent, which is
                        // then invoked with the card's content scope as its argument.
                        WarningCardContent(warningState)(this)
                    }
                }
            }
        }
    }
}
