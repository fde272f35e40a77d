/*
 * Shows a white, rounded dialog surface for filtering credit cards by issuer and category, with
 * one slug preselected. The layout keeps three remembered states: an expand flag for each list and
 * the selected slug. It passes them, along with a dispatcher and both callbacks, to
 * CreditCardFilterLayoutContent, whose Content draws the dialog. A one-time effect expands either
 * list when the preselected slug lies past its fourth entry.
 */
package com.zaltetro.ui.screens.creditcard

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.zaltetro.models.CreditCardFilterItem

import kotlinx.coroutines.Dispatchers

@Composable
fun CreditCardFilterLayout(
    issuersFilter: SnapshotStateList<CreditCardFilterItem>,
    categoriesFilter: SnapshotStateList<CreditCardFilterItem>,
    preSelectedCategory: String?,
    applySelection: (String, String) -> Unit,
    cancelListener: (String) -> Unit
) {
    val showAllCategories = remember { mutableStateOf(false) }
    val showAllIssuers = remember { mutableStateOf(false) }
    // Seeded once from preSelectedCategory, since remember has no key, so a later change to that
    // argument is ignored.
    val selectedSlug = remember { mutableStateOf(preSelectedCategory) }
    // IO dispatcher limited to 16 parallel tasks
    val context = Dispatchers.IO.limitedParallelism(16)

    // Expand a list when the preselected slug sits beyond its first four entries
    LaunchedEffect(Unit) {
        // Keyed on Unit, this runs only on first composition; with six categories and the slug at
        // index 5, subList(4, 6) contains it, so categories start expanded.
        showAllCategories.value = if (categoriesFilter.size > 4) {
            categoriesFilter.subList(4, categoriesFilter.size).any { it.slug == preSelectedCategory }
        } else {
            // Four or fewer entries are all visible already.
            false
        }
        // Issuers are matched against the same preselected slug.
        showAllIssuers.value = if (issuersFilter.size > 4) {
            issuersFilter.subList(4, issuersFilter.size).any { it.slug == preSelectedCategory }
        } else {
            false
        }
    }

    Surface(
        modifier = Modifier.padding(horizontal = 20.dp),
        shape = RoundedCornerShape(10.dp),
        color = Color.White,
        tonalElevation = AlertDialogDefaults.TonalElevation
    ) {
        // The MutableState holders themselves are passed, so the content can both read and update
        // them.
        CreditCardFilterLayoutContent(
            categoriesFilter = categoriesFilter,
            dispatcher = context,
            issuersFilter = issuersFilter,
            visibleIndices = preSelectedCategory,
            selectedCategory = selectedSlug,
            showAllCategories = showAllCategories,
            showAllIssuers = showAllIssuers,
            cancelListener = cancelListener,
            applySelection = applySelection
        ).Content()
    }
}


@Composable
@Preview
fun CreditCardFilterPreview() {
    val issuers = remember { mutableStateListOf<CreditCardFilterItem>() }
    val categories = remember { mutableStateListOf<CreditCardFilterItem>() }
    // Empty lists fail both size checks, so neither list starts expanded.
    CreditCardFilterLayout(issuers, categories, "", { _, _ -> }, {})
}
