/*
 * Bundles a form request's action, string-keyed answers, form metadata and tracking properties.
 */
package com.zaltetro.repositories.dto.phoenix.form

data class FormRequestDto(
    var action: Int? = null,
    var formData: MutableMap<String, AnswerValue>? = null,
    var formMeta: FormMeta,
    var trackProperties: TrackProperties
)
