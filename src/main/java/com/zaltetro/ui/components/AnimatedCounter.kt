/*
 * Shows an integer as a row of characters, each in its own AnimatedContent, so a position whose
 * character changes slides the new one in from below while the old one slides out upward. A
 * remembered int state is updated after each composition through a SideEffect. Callers can change
 * how a single character is drawn through content, which by default is a Text.
 */
package com.zaltetro.ui.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape

@Composable
fun AnimatedCounter(
    count: Int,
    content: @Composable
        (char: Char) ->
    Unit = { it ->
        Text(
            text = it.toString(),
        )
    }
) {
    val oldCount = remember {
        mutableIntStateOf(count)
    }
    // SideEffect runs after each successful composition, so this write never happens in the middle
    // of the composition that reads the state.
    SideEffect {
        oldCount.intValue = count
    }
    Row(modifier = androidx.compose.ui.Modifier.clip(RectangleShape),horizontalArrangement = Arrangement.Start,verticalAlignment = Alignment.Top) {
        val countString = count.toString()
        val oldCountString = oldCount.toString()
        for (i in countString.indices) {
            val oldChar = oldCountString.getOrNull(i)
            val newChar = countString[i]
            // When the characters match, the old character equals the new one, so in either branch
            // the target is the character of count at position i.
            val char = if (oldChar == newChar) {
                oldCountString[i]
            } else {
                countString[i]
            }
            // Each position's target is its own character, so when 120 becomes 121 only the last
            // position animates and the first two stay still.
            AnimatedContent(
                targetState = char,
                modifier = Modifier.wrapContentHeight().clip(RectangleShape),
                transitionSpec = {
                    slideInVertically { it } togetherWith
                            slideOutVertically { -it } using SizeTransform(clip = true)
                },label=""
            ) { targetChar ->
                content(targetChar)
            }
        }
    }
}
