/*
 * Renders the offer's long opt-out text, converted by parseHtml, as a full-width deep-blue
 * paragraph inside an AnimatedVisibility scope.
 */
package com.zaltetro.ui.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.zaltetro.R
import com.zaltetro.repositories.dto.prequalifiedoffer.PreQualifiedOffer
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.util.parseHtml

/**
 * The returned lambda can only run where an AnimatedVisibilityScope receiver exists, such as
 * AnimatedVisibility content.
 */
fun PrescreenContent(cards: PreQualifiedOffer): @Composable AnimatedVisibilityScope.() -> Unit = {
    val parsedTextPrescreen = cards.longOptOut.orEmpty().parseHtml()
    Text(
        text = parsedTextPrescreen,
        modifier = Modifier
            .fillMaxWidth() // Match parent width
            .padding(top = 10.dp),
        color = colorResource(id = R.color.zaltetro_lt_deep_blue),
        fontSize = fontDimensionResource(id = R.dimen.figma_common_font_14),
        fontFamily = latoRegular,
    )
}
