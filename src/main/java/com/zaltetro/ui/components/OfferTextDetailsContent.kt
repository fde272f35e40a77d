/*
 * Renders an offer's detail text as a full-width Compose Text with 10 dp top padding. The text
 * goes through parseHtml and uses the same color, size and font styling as the terms text.
 */
package com.zaltetro.ui.components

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

@Composable
fun OfferTextDetailsContent(cards: PreQualifiedOffer) {
	// A null offerTextDetails becomes an empty string before parsing, so the Text is still laid
	// out, just with no content.
	Text(
		modifier = Modifier
			.fillMaxWidth()
			.padding(top = 10.dp),
		text = cards.offerTextDetails.orEmpty().parseHtml(),
		color = colorResource(id = R.color.zaltetro_lt_deep_blue),
		fontSize = fontDimensionResource(id = R.dimen.figma_common_font_14),
		fontFamily = latoRegular,
	)
}
