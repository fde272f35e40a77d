/*
 * Holds one shared column-scoped composable that draws a fixed vector icon. Because the lambda is
 * stored once in an object, the same instance is reused wherever it is passed.
 */
package com.zaltetro.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.zaltetro.R

@Suppress("ClassName")
internal object ComposableSingletonsBestOffersLayout {
  /**
   * The icon is 30 dp square and tinted through a color resource. The color is read during
   * composition, so it follows the current resources.
   */
  val `lambda-1`: @Composable ColumnScope.() -> Unit = {
    Image(
        imageVector = ImageVector.vectorResource(R.drawable.ic_help_debt_relief_bag),
        contentDescription = "dismiss",
        modifier = Modifier.size(30.dp),
        colorFilter = ColorFilter.tint(colorResource(R.color.zaltetro_lt_blue))
    )
  }
}
