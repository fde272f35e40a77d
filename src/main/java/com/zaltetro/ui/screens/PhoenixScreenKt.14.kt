package com.zaltetro.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.zaltetro.repositories.dto.phoenix.form.Enumeration
import com.zaltetro.repositories.dto.phoenix.form.StepSetItem

// Month and year answer helpers for the month-and-year question, and the callbacks that
// fill the month list and handle month, year and continue selections.

private fun readStringState(state: MutableState<String?>) = state.value

private fun writeStringState(state: MutableState<String?>, value: String?) {
    state.value = value
}

private fun readBooleanState(state: MutableState<Boolean>) = state.value

private fun writeBooleanState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

// Any month of a later year, and months after the current month of the current year, are
// marked with -1; all other months, or every month while no year is chosen, get 0.
private fun populateMonthEnumeration(
    monthEnumeration: SnapshotStateList<Enumeration>,
    currentYear: Int,
    currentMonth: Int,
    answerYear: MutableState<String?>
): Boolean {
    // Clearing first keeps exactly twelve entries, January to December, however often this runs.
    // The Boolean returned is the result of the last add.
    monthEnumeration.clear()
    // A year that is not blank but not numeric falls back to currentYear, so it is marked like the
    // current year. For example, with currentMonth 5 and the current year, January to May get 0
    // and June to December get -1.
    monthEnumeration.add(
        Enumeration(
            if (!readStringState(answerYear).isNullOrBlank() && ((readStringState(answerYear)?.toIntOrNull()
                    ?: currentYear) >= currentYear
                        && !((readStringState(answerYear)?.toIntOrNull() ?: currentYear) == currentYear && currentMonth >= 1))
            ) -1 else 0,
            "January", "01"
        )
    )
    monthEnumeration.add(
        Enumeration(
            if (!readStringState(answerYear).isNullOrBlank() && ((readStringState(answerYear)?.toIntOrNull()
                    ?: currentYear) >= currentYear
                        && !((readStringState(answerYear)?.toIntOrNull() ?: currentYear) == currentYear && currentMonth >= 2))
            ) -1 else 0,
            "February", "02"
        )
    )
    monthEnumeration.add(
        Enumeration(
            if (!readStringState(answerYear).isNullOrBlank() && ((readStringState(answerYear)?.toIntOrNull()
                    ?: currentYear) >= currentYear
                        && !((readStringState(answerYear)?.toIntOrNull() ?: currentYear) == currentYear && currentMonth >= 3))
            ) -1 else 0,
            "March", "03"
        )
    )
    monthEnumeration.add(
        Enumeration(
            if (!readStringState(answerYear).isNullOrBlank() && ((readStringState(answerYear)?.toIntOrNull()
                    ?: currentYear) >= currentYear
                        && !((readStringState(answerYear)?.toIntOrNull() ?: currentYear) == currentYear && currentMonth >= 4))
            ) -1 else 0,
            "April", "04"
        )
    )
    monthEnumeration.add(
        Enumeration(
            if (!readStringState(answerYear).isNullOrBlank() && ((readStringState(answerYear)?.toIntOrNull()
                    ?: currentYear) >= currentYear
                        && !((readStringState(answerYear)?.toIntOrNull() ?: currentYear) == currentYear && currentMonth >= 5))
            ) -1 else 0,
            "May", "05"
        )
    )
    monthEnumeration.add(
        Enumeration(
            if (!readStringState(answerYear).isNullOrBlank() && ((readStringState(answerYear)?.toIntOrNull()
                    ?: currentYear) >= currentYear
                        && !((readStringState(answerYear)?.toIntOrNull() ?: currentYear) == currentYear && currentMonth >= 6))
            ) -1 else 0,
            "June", "06"
        )
    )
    monthEnumeration.add(
        Enumeration(
            if (!readStringState(answerYear).isNullOrBlank() && ((readStringState(answerYear)?.toIntOrNull()
                    ?: currentYear) >= currentYear
                        && !((readStringState(answerYear)?.toIntOrNull() ?: currentYear) == currentYear && currentMonth >= 7))
            ) -1 else 0,
            "July", "07"
        )
    )
    monthEnumeration.add(
        Enumeration(
            if (!readStringState(answerYear).isNullOrBlank() && ((readStringState(answerYear)?.toIntOrNull()
                    ?: currentYear) >= currentYear
                        && !((readStringState(answerYear)?.toIntOrNull() ?: currentYear) == currentYear && currentMonth >= 8))
            ) -1 else 0,
            "August", "08"
        )
    )
    monthEnumeration.add(
        Enumeration(
            if (!readStringState(answerYear).isNullOrBlank() && ((readStringState(answerYear)?.toIntOrNull()
                    ?: currentYear) >= currentYear
                        && !((readStringState(answerYear)?.toIntOrNull() ?: currentYear) == currentYear && currentMonth >= 9))
            ) -1 else 0,
            "September", "09"
        )
    )
    monthEnumeration.add(
        Enumeration(
            if (!readStringState(answerYear).isNullOrBlank() && ((readStringState(answerYear)?.toIntOrNull()
                    ?: currentYear) >= currentYear
                        && !((readStringState(answerYear)?.toIntOrNull() ?: currentYear) == currentYear && currentMonth >= 10))
            ) -1 else 0,
            "October", "10"
        )
    )
    monthEnumeration.add(
        Enumeration(
            if (!readStringState(answerYear).isNullOrBlank() && ((readStringState(answerYear)?.toIntOrNull()
                    ?: currentYear) >= currentYear
                        && !((readStringState(answerYear)?.toIntOrNull() ?: currentYear) == currentYear && currentMonth >= 11))
            ) -1 else 0,
            "November", "11"
        )
    )
    return monthEnumeration.add(
        Enumeration(
            if (!readStringState(answerYear).isNullOrBlank() && ((readStringState(answerYear)?.toIntOrNull()
                    ?: currentYear) >= currentYear
                        && !((readStringState(answerYear)?.toIntOrNull() ?: currentYear) == currentYear && currentMonth >= 12))
            ) -1 else 0,
            "December", "12"
        )
    )
}

private fun onMonthSelected(
    monthEnumeration: SnapshotStateList<Enumeration>,
    actionMapEngage: MutableMap<String, String>?,
    step: StepSetItem,
    answerMonth: MutableState<String?>,
    answerYear: MutableState<String?>,
    elementInvalid: MutableState<Boolean>,
    selectedOption: String
) {
    val selectedMonthEnumeration = monthEnumeration.firstOrNull { it.label == selectedOption }
    // A label with no match stores "", not null, so the continue check still counts the month as
    // answered.
    writeStringState(answerMonth, selectedMonthEnumeration?.value ?: "")
    // The invalid flag clears only when a year is already set. An empty year still counts as set.
    if (readStringState(answerYear) != null) {
        writeBooleanState(elementInvalid, false)
    }
    if (actionMapEngage != null) {
        // The value is month, "/01/" and year joined, so "03" with a year y gives "03/01/y". The
        // day is always 01.
        actionMapEngage[step.name as String] =
            readStringState(answerMonth) + "/01/" + readStringState(answerYear)
    }
}

private fun onYearSelected(
    yearEnumeration: List<Enumeration>,
    populateMonthEnumeration: () -> Unit,
    currentYear: Int,
    currentMonth: Int,
    actionMapEngage: MutableMap<String, String>?,
    step: StepSetItem,
    answerYear: MutableState<String?>,
    answerMonth: MutableState<String?>,
    elementInvalid: MutableState<Boolean>,
    selectedOption: String
) {
    val selectedYearEnumeration = yearEnumeration.firstOrNull { it.label == selectedOption }
    writeStringState(answerYear, selectedYearEnumeration?.value ?: "")
    if (readStringState(answerMonth) != null) {
        writeBooleanState(elementInvalid, false)
    }
    populateMonthEnumeration()
    // Runs after the month list is rebuilt for the new year. If the year is the current one, or is
    // not numeric, and the chosen month is after the current month, the month resets to "01". For
    // example, with currentMonth 4 and month "09", it becomes "01". A null month counts as 1, so
    // it is never reset.
    if (currentYear == (readStringState(answerYear)?.toIntOrNull() ?: currentYear) && (readStringState(
            answerMonth
        )?.toIntOrNull()
            ?: 1) > currentMonth
    ) {
        writeStringState(answerMonth, "01")
    }
    // This is written after the reset, so the engage map holds the adjusted month, not the one the
    // user picked.
    if (actionMapEngage != null) {
        actionMapEngage[step.name as String] =
            readStringState(answerMonth) + "/01/" + readStringState(answerYear)
    }
}

private fun onContinueClicked(
    elementEngaged: (StepSetItem, String?) -> Unit,
    step: StepSetItem,
    actionMapAnswer: (Map<String?, String>, String?) -> Unit,
    answerMonth: MutableState<String?>,
    answerYear: MutableState<String?>,
    elementInvalid: MutableState<Boolean>
) {
    // Only null counts as missing. Empty strings from unmatched labels pass this check.
    if (readStringState(answerMonth) == null || readStringState(answerYear) == null) {
        writeBooleanState(elementInvalid, true)
    }
    // Once set, the flag stays true here until a month or year selection clears it, so later
    // clicks send nothing until then.
    if (!readBooleanState(elementInvalid)) {
        val answer = readStringState(answerMonth) + "/01/" + readStringState(answerYear)
        elementEngaged(step, answer)
        // The answer is keyed by attributeid, or by "" when it is null. The second argument is
        // always null.
        actionMapAnswer(mapOf((step.attributeid ?: "") to answer), null)
    }
}
