/*
 * Holds one composable, run in a Column scope and created once, that shows the leaf-logo loader.
 */
package com.zaltetro.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zaltetro.R

// Loader content shown inside the web view's elevated card.
internal object SpringWebViewSingletons {
    /**
     * Padding comes before the size, so the 10 dp sits outside the 40 dp box: 60 dp each way in
     * total.
     */
    internal val lambda_1: @Composable ColumnScope.() -> Unit = {
        val modifier = Modifier.padding(10.dp)
        val modifier2 = modifier.width(40.dp).height(40.dp)
        ShowLoader(R.drawable.logo_leaf, modifier2)
    }
}
