/*
 * Fills a column with the leaf-logo loader at 25dp, padded by 10dp on every side so it stands 45dp
 * across.
 */
package com.zaltetro.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zaltetro.R
import com.zaltetro.ui.components.ShowLoader

@Composable
internal fun ColumnScope.DashboardElevatedCardContent() {
    ShowLoader(
        R.drawable.logo_leaf,
        Modifier.padding(10.dp).size(25.dp),
    )
}
