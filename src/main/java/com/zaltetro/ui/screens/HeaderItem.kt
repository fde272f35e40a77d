/*
 * Shows the section header in a lazy-list row. It is keyed by the title, so a new title starts a
 * fresh Header composition.
 */
package com.zaltetro.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key

@Composable
fun LazyItemScope.HeaderItem(
    titleState: MutableState<String>,
    highlighted: MutableState<Boolean>,
){
    key(titleState.value) {
        Header(highlighted.value, titleState.value)
    }
}
