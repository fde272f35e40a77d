/*
 * Helpers read and write Compose MutableState<Boolean> flags, build a new flag starting at false,
 * mark every step of a form response as submitted, and feed a preview of PhoenixScreenContent.
 * markStepsAndSubmit rewrites each entry of formResponse.stepSet in place, then raises the
 * caller's flag through writeFlagStateThird. The preview passes PhoenixScreenContent a sample
 * response, a three-field form map, no-op callbacks and remembered states.
 */
package com.zaltetro.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.norrimex.trustedform.sdk.api.model.Certificate
import com.zaltetro.repositories.dto.phoenix.form.FormDataItem
import com.zaltetro.repositories.dto.phoenix.form.FormResponseDto

private fun invokeGoBack(goBack: () -> Unit) = goBack()

/**
 * Reading value inside a composable subscribes it to this state, so a later write recomposes the
 * reader.
 */
private fun readBooleanState(state: MutableState<Boolean>) = state.value

/**
 * Public, unlike the private reader above, so code outside this file can set the flag.
 */
fun writeBooleanState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readFlagState(state: MutableState<Boolean>) = state.value
private fun writeFlagState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
/**
 * Public twin of the private read/write pair above, with the same plain get and set of value.
 */
fun readFlagStateAlt(state: MutableState<Boolean>) = state.value
fun writeFlagStateAlt(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Not wrapped in remember, so a composable calling it directly gets a fresh false state on every
 * recomposition.
 */
private fun createBooleanState(): MutableState<Boolean> = mutableStateOf(false)

private fun readFlagStateThird(state: MutableState<Boolean>) = state.value

private fun writeFlagStateThird(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Rewrites every step as submitted, then sets the given flag to true; with an empty stepSet only
 * the flag changes.
 */
private fun markStepsAndSubmit(
    formResponse: FormResponseDto,
    checkForErrorsAndSubmitFormState: MutableState<Boolean>
) {
    // Iterates a copy made by toList, so indices come from the copy while writes replace elements
    // of stepSet.
    formResponse.stepSet.toList().forEachIndexed { index, _ ->
        // clear, then set the flag on each step
        formResponse.stepSet[index] = formResponse.stepSet[index].copy(submitted = false)
        // copy builds a new step value, so each index ends holding a replacement with submitted =
        // true.
        formResponse.stepSet[index] = formResponse.stepSet[index].copy(submitted = true)
    }
    // Set only after every step is marked, so an observer of the flag sees all steps already
    // submitted.
    writeFlagStateThird(checkForErrorsAndSubmitFormState, true)
}

@Composable
@Preview(showBackground = true)
fun PhoenixScreenPreview(
    @PreviewParameter(FormResponseProvider::class) formResponse: FormResponseDto
) {
    // Each entry holds false, the field name, a sample value and two messages, giving the screen
    // filled fields to show.
    val formData = mutableMapOf(
        "StreetAddress" to FormDataItem(
            false,
            "StreetAddress",
            "Main Street",
            listOf(
                "Please enter a valid, yes, valid street address.",
                "We don't like your street name."
            )
        ),
        "ZipCode" to FormDataItem(
            false,
            "ZipCode",
            "90210",
            listOf(
                "We don't like beverly hills.",
                "Too expensive to live there, really."
            )
        ),
        "City" to FormDataItem(
            false,
            "City",
            "Charlotte",
            listOf(
                "Your city is too hot.",
                "Your city has too many stop signs."
            )
        )
    )

    // Arguments are positional, so their order must match PhoenixScreenContent's parameter list
    // exactly.
    PhoenixScreenContent(
        "",
        formResponse,
        "",
        true,
        formData,
        true,
        { _ -> "" },
        { _ -> Pair(false, null) },
        { it },
        3,
        { _, _ -> },
        {},
        emptyList<String>(),
        { _, _ -> },
        mapOf("HomeLoanType" to "REFINANCE"),
        mapOf("WhoDoYouBankWith" to listOf("1372545", "32260", "GS1055669")),
        {},
        {},
        "",
        {},
        {},
        { _, _ -> },
        {},
        { _, _ -> },
        {},
        {},
        {},
        {},
        {},
        remember { mutableStateOf("") },
        remember { mutableStateOf("") },
        remember { mutableStateOf("") },
        remember { mutableStateOf(null) },
        { _, _ -> },
        remember { mutableStateOf(ArrayList()) },
        {},
        { _ -> mutableStateMapOf("StreetName" to Pair(false, null)) },
        {},
        {},
        {},
        remember {
            // Held in remember so the preview keeps one certificate across recompositions.
            mutableStateOf(
                Certificate(
                    "sudh ishdk kjsbdknsd dfh lksndlkn slkdnlkns dlknsdln slkdnlsknd lknsdlkn lskndlkn",
                    " kjsd jsndlk",
                    0L
                )
            )
        },
        remember { mutableStateOf(false) },
        {},
        {},
        {},
    )
}
