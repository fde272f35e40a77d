/*
 * Describes a form response that Gson fills by matching JSON keys to property names, with two keys
 * remapped by annotation.
 */
package com.zaltetro.repositories.dto.phoenix.form

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a missing key leaves null; the JSON key for
 * fieldValues is capitalized, and stepSet is a Compose snapshot list whose changes Compose can
 * observe.
 */
data class FormResponseDto (
    val analyticsFields: AnalyticsFields? = null,
    val autoSubmitStatus: Boolean? = null,
    val components: Components? = null,
    val displayLanguage: String? = null,
    val formScripts: List<Any?>? = null,
    val formUuid: String? = null,
    val product: String? = null,
    val progressbar: String? = null,
    val stepIndex: Int? = null,
    val stepSet: SnapshotStateList<StepSetItem>? = null,
    @SerializedName("formData") // Explicitly map from "formData" to "formDataItems"
    val formDataItems: List<FormDataItem>? = null,
    val vertical: String? = null,
    @SerializedName("FieldValues")
    val fieldValues: FieldValues? = null
)
