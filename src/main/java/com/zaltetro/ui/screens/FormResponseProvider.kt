/*
 * Provides two FormResponseDto samples, parsed from preview JSON, as parameter values for Compose
 * previews.
 */
package com.zaltetro.ui.screens

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.google.gson.Gson
import com.zaltetro.repositories.PhoenixRepository
import com.zaltetro.repositories.dto.phoenix.form.FormResponseDto
import com.zaltetro.ui.screens.phx_previews.PhxPreviewPhoneNumber
import com.zaltetro.ui.screens.phx_previews.PhxPreviewVehicleMake

class FormResponseProvider : PreviewParameterProvider<FormResponseDto> {
    /**
     * Parsing uses the Gson instance from PhoenixRepository.gsonForPhoenix().
     */
    val gson: Gson = PhoenixRepository.gsonForPhoenix()

    /**
     * Both samples are parsed when the provider is built, and previews get them in this order.
     */
    override val values: Sequence<FormResponseDto> =
        sequenceOf(
            gson.fromJson(PhxPreviewVehicleMake.json(), FormResponseDto::class.java),
            gson.fromJson(PhxPreviewPhoneNumber.json(), FormResponseDto::class.java),
        )
}
