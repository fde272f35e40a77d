/*
 * Shows a fixed gray placeholder for the masked part of a social security number, reading an
 * invalid flag owned and updated by the caller.
 */
package com.zaltetro.ui.screens.signup

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.colorResource
import com.zaltetro.R
import com.zaltetro.ui.theme.latoRegular as LatoRegular
import com.zaltetro.util.fontDimensionResource

class MaskedSsnText(
    private val isInvalid: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        // the masked prefix is only shown while the value is not invalid
        if (isInvalid.value.not()) {
            // The text is constant, so the mask shows the same prefix no matter what value the
            // caller holds.
            Text(
                text = "xxx-xx-",
                color = colorResource(id = R.color.zaltetro_lt_common_gray),
                fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                fontFamily = LatoRegular,
            )
        }
    }
}
