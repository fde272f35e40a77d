/*
 * Draws the down-arrow vector at 16dp, tinted deep blue, with a 5dp gap on its trailing side.
 */
package com.zaltetro.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.zaltetro.R

@Composable
internal fun DashboardDownArrow(it: String) {
    // The tint replaces the drawable's own colors. Because padding comes before size, the 5dp gap
    // sits outside the 16dp icon, for 21dp of width in total.
    Image(
        ImageVector.vectorResource(id = R.drawable.ic_down_arrow),
        contentDescription = "Down",
        modifier = Modifier
            .padding(end = 5.dp)
            .size(16.dp),
        colorFilter = ColorFilter.tint(colorResource(R.color.zaltetro_lt_deep_blue)),
    )
}
