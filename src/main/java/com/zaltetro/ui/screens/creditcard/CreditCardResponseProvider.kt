/*
 * Feeds Compose previews with three sample CardsDto values, which Gson parses from the JSON
 * fixtures in previewsupport, one per card.
 */
package com.zaltetro.ui.screens.creditcard

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zaltetro.repositories.dto.creditcard.CardsDto
import com.zaltetro.ui.screens.creditcard.previewsupport.CardJson_CapitalOnePlatinum
import com.zaltetro.ui.screens.creditcard.previewsupport.CardJson_CitiDiamondPreferred
import com.zaltetro.ui.screens.creditcard.previewsupport.CardJson_DiscoverIt
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.sequences.Sequence

class CreditCardResponseProvider : PreviewParameterProvider<CardsDto> {
    val gson: Gson = GsonBuilder().create()

    /**
     * All three are parsed as soon as the provider is constructed, since sequenceOf receives
     * values that are already built; malformed fixture JSON therefore makes construction throw.
     */
    override val values: Sequence<CardsDto> = sequenceOf(
        gson.fromJson(CardJson_DiscoverIt.json(), CardsDto::class.java),
        gson.fromJson(CardJson_CapitalOnePlatinum.json(), CardsDto::class.java),
        gson.fromJson(CardJson_CitiDiamondPreferred.json(), CardsDto::class.java),
    )
}
