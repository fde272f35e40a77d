/*
 * Renders the top of the PII questions list as one full-width column: the disclosures entry, then
 * a large serif heading and a smaller body line. Each text block sits 20 dp below the item above
 * it. The click handler given to the constructor goes straight to SignUpDisclosures. Callers pass
 * the scope of the lazy list item this header is placed in.
 */
package com.zaltetro.ui.screens.signup

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import com.zaltetro.R
import com.zaltetro.ui.theme.dmSerif400
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource

internal class SignUpPIIHeader(
    private val onDisclosuresClick: () -> Unit
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            SignUpDisclosures(onDisclosuresClick)
            Text(
                text = "Answer a few quick questions",
                modifier = Modifier.padding(top = 20.dp),
                color = colorResource(R.color.black),
                fontSize = fontDimensionResource(R.dimen.figma_common_font_32),
                fontFamily = dmSerif400,
                lineHeight = 1.1.em
            )
            Text(
                text = "The more we know, the more you grow! " +
                        "Your info is always secure with us.",
                modifier = Modifier.padding(top = 20.dp),
                color = colorResource(R.color.black),
                fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                fontFamily = latoRegular
            )
        }
    }
}
