/*
 * Supplies Compose previews with one credit card response, which Gson parses from a bundled JSON
 * string into a CreditCardResponseDto.
 */
package com.zaltetro.ui.screens.creditcard

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zaltetro.repositories.dto.creditcard.CreditCardResponseDto
import com.zaltetro.ui.screens.creditcard.previewsupport.AllCardsJson

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

class CreditCardsResponseProvider : PreviewParameterProvider<CreditCardResponseDto> {
    val gson: Gson = GsonBuilder().create()
    /**
     * Built once when the provider is created, after gson, since properties initialize in
     * declaration order; malformed JSON throws at construction.
     */
    override val values: Sequence<CreditCardResponseDto> =
        sequenceOf(
            gson.fromJson(
                AllCardsJson.json(), CreditCardResponseDto::class.java
            )
        )
}
