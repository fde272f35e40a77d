/*
 * Shows a birthday date-picker dialog whose state lives in three MutableState holders owned by the
 * caller. The field's current digits are split with separators and parsed, and the result
 * preselects the picker. A SelectableDates rule limits choices to people aged 18 through 99,
 * counted in UTC. On confirm, the chosen day is formatted as MM/dd/uuuu and passed to the birthday
 * validations, then written back as bare digits, and the dialog closes by clearing the open flag.
 * The preview renders it closed.
 */
package com.zaltetro.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview

import com.zaltetro.R
import com.zaltetro.util.BirthdayState
import com.zaltetro.util.TextFieldValueValidations
import com.zaltetro.util.addSeparatorToDate
import com.zaltetro.util.toDateOrNull

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.Period
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

import timber.log.Timber

/**
 * Draws nothing unless openDialog is true. The only writes to caller state are dateText on confirm
 * and openDialog on either button; birthdayState is only read here and its current value is handed
 * to the validations.
 */
@Composable
fun DatePickerDialog(
    dateText: MutableState<TextFieldValue>,
    openDialog: MutableState<Boolean>,
    birthdayState: MutableState<BirthdayState>
){
    val dateIntoWords = addSeparatorToDate(dateText.value.text)
    // When this yields null, the picker keeps its default selection of eighteen years ago.
    val date = dateIntoWords.toDateOrNull()

    val selectableDates = object : SelectableDates{
        override fun isSelectableDate(utcTimeMillis: Long): Boolean {
            // utcTimeMillis is midnight of the selected day in UTC, so it is converted
            // to a UTC LocalDate before the age is computed.
            val today = LocalDate.now(ZoneId.of("UTC"))
            // Period.between counts only completed years. A birthday exactly 18 years before today
            // gives 18 and is allowed, while the following day gives 17 and is greyed out.
            // Likewise 99 passes and 100 does not.
            val age: Int = Period.between(
                LocalDateTime.ofInstant(Instant.ofEpochMilli(utcTimeMillis), ZoneId.of("UTC")).toLocalDate(),
                today
            ).years
            return age in 18..99
        }

        // With current year Y this allows years Y-99 through Y-18. The edge years still go through
        // the day check above, so in year Y-18 only days up to today's month and day can be
        // picked.
        override fun isSelectableYear(year: Int): Boolean {
            val today = LocalDate.now(ZoneId.of("UTC"))
            return year <= today.minusYears(18).year &&
                    year > today.minusYears(100).year
        }
    }
    if(openDialog.value) {
        // The default is UTC midnight eighteen years ago. That is the picker's own millisecond
        // convention and the youngest allowed birthday, so the dialog opens on a valid day.
        val datePickerState = rememberDatePickerState(
            initialSelectedDateMillis = LocalDate.now(ZoneId.of("UTC")).minusYears(18).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli(),
            initialDisplayedMonthMillis = LocalDate.now(ZoneId.of("UTC")).minusYears(18).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli(),
            selectableDates = selectableDates
        )
        // Any exception thrown while pushing the parsed date into the state is logged rather than
        // crashing the composition, and the picker keeps whatever selection it had.
        try{
            // Both selection and displayed month follow the parsed value, so the calendar opens on
            // the month of the typed birthday.
            if (date != null) datePickerState.selectedDateMillis = date.time
            if (date != null) datePickerState.displayedMonthMillis = date.time
        }catch (e: Exception){
            Timber.e(e)
        }

        // Wrap the confirm button's enabled flag in a derivedStateOf so it won't recompose
        // unnecessarily if the selectedDateMillis value hasn't changed.
        val confirmEnabled = remember {
            derivedStateOf { datePickerState.selectedDateMillis != null }
        }

        // onDismissRequest does nothing, so tapping outside or pressing back leaves the dialog
        // open. Only the OK and Cancel buttons clear openDialog.
        DatePickerDialog(
            onDismissRequest = {},
            confirmButton = {
                TextButton(
                    onClick = {
                        datePickerState.selectedDateMillis?.let { timeInMillis ->
                            val date = LocalDateTime.ofInstant(Instant.ofEpochMilli(timeInMillis), ZoneId.of("UTC")).toLocalDate()
                            // Because the millis are converted at UTC, the formatted day matches
                            // the day the user tapped. A day of month 3 and day 5 formats as
                            // 03/05/ followed by the four-digit year.
                            val text = date.format(DateTimeFormatter.ofPattern("MM/dd/uuuu"))
                            // Validation sees the slashed form and runs before dateText changes,
                            // so it checks the newly chosen date rather than the old field text.
                            TextFieldValueValidations.checkBirthdayValidations(text, birthdayState.value)
                            // The field stores only the eight digits, for example 03/05/ plus the
                            // year becomes 0305 plus the year. addSeparatorToDate restores the
                            // slashes when the dialog reopens. The selection is set from the
                            // slashed length.
                            dateText.value = TextFieldValue(
                                text = text.replace("/", ""),
                                selection = TextRange(text.length)
                            )
                        }
                        openDialog.value = false
                    },
                    enabled = confirmEnabled.value) { Text(stringResource(android.R.string.ok)) }
            },
            dismissButton = {
                TextButton(
                    onClick = { openDialog.value = false }) { Text(stringResource(android.R.string.cancel)) }
            },
            colors = DatePickerDefaults.colors(
                containerColor = Color.White,
                todayDateBorderColor = colorResource(R.color.zaltetro_lt_deep_blue)
            )
        ) {
            // The empty title lambda removes the default title text. Disabled days and years use
            // the gray colour, so ages outside 18 to 99 look inactive.
            DatePicker(
                state = datePickerState,
                modifier = Modifier.background(Color.White),
                title = {
                },
                colors = DatePickerDefaults.colors(
                    selectedDayContainerColor = colorResource(R.color.zaltetro_lt_deep_blue),
                    dayContentColor = colorResource(R.color.zaltetro_lt_deep_blue),
                    titleContentColor = colorResource(R.color.zaltetro_lt_deep_blue),
                    subheadContentColor = colorResource(R.color.zaltetro_lt_deep_blue),
                    headlineContentColor = colorResource(R.color.zaltetro_lt_deep_blue),
                    navigationContentColor = colorResource(R.color.zaltetro_lt_deep_blue),
                    yearContentColor = colorResource(R.color.zaltetro_lt_deep_blue),
                    selectedDayContentColor = Color.White,
                    containerColor = Color.White,
                    selectedYearContainerColor = colorResource(R.color.zaltetro_lt_deep_blue),
                    selectedYearContentColor = Color.White,
                    currentYearContentColor = colorResource(R.color.zaltetro_lt_gray),
                    weekdayContentColor = colorResource(R.color.zaltetro_lt_deep_blue),
                    disabledYearContentColor = colorResource(R.color.zaltetro_lt_gray),
                    disabledDayContentColor = colorResource(R.color.zaltetro_lt_gray),
                    dateTextFieldColors = OutlinedTextFieldDefaults.colors(

                        focusedBorderColor = colorResource(R.color.zaltetro_lt_blue),
                        unfocusedBorderColor = colorResource(R.color.zaltetro_lt_common_gray),
                        errorBorderColor = colorResource(R.color.lenny_red),
                        focusedLabelColor = colorResource(R.color.zaltetro_lt_gray_darken_2),
                        unfocusedLabelColor = colorResource(R.color.zaltetro_lt_gray_darken_2),
                        focusedTextColor = colorResource(R.color.zaltetro_lt_common_gray),
                        unfocusedTextColor = colorResource(R.color.zaltetro_lt_common_gray),
                        errorContainerColor = colorResource(android.R.color.white),
                        errorTextColor = colorResource(R.color.zaltetro_lt_common_gray),
                        cursorColor = colorResource(R.color.black),
                        errorSupportingTextColor = colorResource(R.color.lenny_red),
                        errorLabelColor = colorResource(R.color.lenny_red),
                        errorCursorColor = colorResource(R.color.black),
                        focusedContainerColor = Color.White,
                        unfocusedContainerColor = Color.White,
                        selectionColors = TextSelectionColors(
                            handleColor = Color.Transparent,
                            backgroundColor = OutlinedTextFieldDefaults
                                .colors()
                                .textSelectionColors
                                .backgroundColor
                        ),

                        )
                ),
            )
        }
    }
}

/**
 * With openDialog false the dialog body is skipped, so the preview exercises only the parsing and
 * the SelectableDates setup.
 */
@Preview(showBackground = true)
@Composable
fun DatePickerPreview() {
    DatePickerDialog(
        dateText = remember { mutableStateOf(TextFieldValue())},
        openDialog = remember { mutableStateOf(false)},
        birthdayState = remember { mutableStateOf(BirthdayState(mutableStateOf(false), "", "")) }
    )
}
