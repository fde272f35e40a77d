package com.zaltetro.activities

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zaltetro.R
import com.zaltetro.ui.components.ShowLoader

// Content of the elevated loading card: the leaf logo loader.
internal val loaderCardContent: @Composable ColumnScope.() -> Unit = {
    ShowLoader(
        R.drawable.logo_leaf,
        Modifier
            .padding(10.dp)
            .width(40.dp)
            .height(40.dp)
    )
}
