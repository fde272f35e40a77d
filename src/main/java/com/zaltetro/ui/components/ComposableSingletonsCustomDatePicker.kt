/*
 * Holds three shared composables for date picker text: two row-scoped labels and one title with no
 * receiver. Each reads its color and font size from resources during composition and uses a Lato
 * font family.
 */
package com.zaltetro.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.zaltetro.R
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource

@Suppress("ClassName")
internal object ComposableSingletonsCustomDatePicker {
  /**
   * The row receiver means this label can only be invoked inside a row-scoped content slot. It
   * shows Confirm in the bold font.
   */
  val `lambda-1`: @Composable RowScope.() -> Unit = {
    Text(
        text = "Confirm",
        color = colorResource(R.color.zaltetro_lt_deep_blue),
        fontSize = fontDimensionResource(R.dimen.figma_common_font_14),
        fontFamily = latoBold
    )
  }

  /**
   * Same styling as the Confirm label; only the text differs.
   */
  val `lambda-2`: @Composable RowScope.() -> Unit = {
    Text(
        text = "Dismiss",
        color = colorResource(R.color.zaltetro_lt_deep_blue),
        fontSize = fontDimensionResource(R.dimen.figma_common_font_14),
        fontFamily = latoBold
    )
  }

  /**
   * The padding sets start, top and end but leaves no bottom inset. The title uses the regular
   * font rather than bold.
   */
  val `lambda-3`: @Composable () -> Unit = {
    Text(
        text = "Select date of birth",
        color = colorResource(R.color.zaltetro_lt_deep_blue),
        modifier = Modifier.Companion.padding(start = 24.dp, top = 16.dp, end = 12.dp),
        fontSize = fontDimensionResource(R.dimen.figma_common_font_14),
        fontFamily = latoRegular
    )
  }
}
