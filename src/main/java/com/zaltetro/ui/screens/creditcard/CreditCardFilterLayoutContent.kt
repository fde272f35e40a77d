/*
 * Renders a card filter sheet: a top row with a Cancel action, a title and an Apply action, then a
 * divider, then a lazy list of category filters followed by issuer filters. The class holds the
 * filter lists and the shared Compose states supplied by the caller. Content reads those states,
 * and the companion helpers turn clicks into callback calls and lay out the lazy list. Each list
 * is split into its first four entries and the rest, and the rest are drawn as expandable rows
 * that get the matching show-all state.
 */
package com.zaltetro.ui.screens.creditcard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.zaltetro.R
import com.zaltetro.models.CreditCardFilterItem
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Every row receives the same selectedCategory state object, and that object is also read by the
 * Cancel colour and by the Apply click; visibleIndices is used only in the comparison that picks
 * the Cancel colour.
 */
internal class CreditCardFilterLayoutContent(
    private val categoriesFilter: SnapshotStateList<CreditCardFilterItem>,
    private val dispatcher: CoroutineDispatcher,
    private val issuersFilter: SnapshotStateList<CreditCardFilterItem>,
    private val visibleIndices: String?,
    private val selectedCategory: MutableState<String?>,
    private val cancelListener: (String) -> Unit,
    private val applySelection: (String, String) -> Unit,
    private val showAllCategories: MutableState<Boolean>,
    private val showAllIssuers: MutableState<Boolean>,
) {

    /**
     * These helpers take all their inputs as arguments, so the click lambdas and the list builder
     * in Content capture nothing from the class directly.
     */
    private companion object {
        private fun applySelectionAction(
            applySelection: (String, String) -> Unit,
            applyText: String,
            selectedCategory: MutableState<String?>,
        ) {
            // The selection is read when the click happens, not when the lambda is built, so the
            // latest choice is sent; a null selection is passed as an empty string, together with
            // the Apply label.
            applySelection(applyText, selectedCategory.value.orEmpty())
        }

        /**
         * Forwards the Cancel label to the caller's listener; the sheet changes no state of its
         * own on cancel.
         */
        private fun cancelAction(
            cancelText: String,
            cancelListener: (String) -> Unit,
        ) {
            cancelListener(cancelText)
        }

        /**
         * Both key functions ignore the index and key a row by its slug; Compose lazy lists reject
         * duplicate keys, so slugs must be unique across all category rows in this list.
         */
        private fun categorySlugKey(index: Int, item: CreditCardFilterItem): Any = item.slug

        /**
         * The overflow sublist never overlaps the first four entries, so a key can repeat only if
         * a slug repeats inside categoriesFilter itself.
         */
        private fun secondCategorySlugKey(index: Int, item: CreditCardFilterItem): Any = item.slug

        /**
         * Emits items in a fixed order: categories header, first categories, remaining categories,
         * category toggle, issuer header, first issuers, remaining issuers, issuer toggle. For
         * example, with 6 categories the first block gets indices 0 to 3 and the overflow block
         * gets 4 and 5; with 3 categories the first block gets all three and the overflow block is
         * empty.
         */
        private inline fun LazyListScope.buildFilterList(
            categoriesFilter: SnapshotStateList<CreditCardFilterItem>,
            issuersFilter: SnapshotStateList<CreditCardFilterItem>,
            selectedCategory: MutableState<String?>,
            dispatcher: CoroutineDispatcher,
            columnScope: ColumnScope,
            showAllCategories: MutableState<Boolean>,
            showAllIssuers: MutableState<Boolean>,
        ) {
            item { CardCategoriesHeader() }
            // At most the first four entries of each list, then the entries after them
            itemsIndexed(
                categoriesFilter.takeIf { it.isNotEmpty() }
                    ?.subList(0, if (categoriesFilter.size > 4) 4 else categoriesFilter.size)
                    ?: categoriesFilter,
                key = { index, item -> categorySlugKey(index, item) },
            ) { _, item ->
                CategoryItem(item, selectedCategory, dispatcher)
            }
            // The size check alone decides this block: with four or fewer entries it emits
            // nothing, otherwise subList(4, size) holds exactly what the first block skipped.
            itemsIndexed(
                categoriesFilter.takeIf { it.isNotEmpty() && it.size > 4 }
                    ?.subList(4, categoriesFilter.size)
                    ?: emptyList(),
                key = { index, item -> secondCategorySlugKey(index, item) },
            ) { _, item ->
                CategoryOverflowItem(item, columnScope, showAllCategories, selectedCategory, dispatcher)
            }
            // The toggle is built from the whole category list and its show-all state, then
            // invoked with this item's scope.
            item { SeeMoreToggle(categoriesFilter, showAllCategories).invoke(this) }
            item { CardTypesHeader() }
            // Issuer rows pass no key, so Compose tracks them by position rather than by slug.
            itemsIndexed(
                issuersFilter.takeIf { it.isNotEmpty() }
                    ?.subList(0, if (issuersFilter.size > 4) 4 else issuersFilter.size)
                    ?.toList()
                    ?: emptyList()
            ) { _, item ->
                CategoryItem(item, selectedCategory, dispatcher)
            }
            // Issuer overflow rows use showAllIssuers, which keeps issuer expansion separate from
            // category expansion.
            items(
                issuersFilter.takeIf { it.isNotEmpty() && it.size > 4 }
                    ?.subList(4, issuersFilter.size)
                    ?: emptyList()
            ) { item ->
                CategoryOverflowItem(item, columnScope, showAllIssuers, selectedCategory, dispatcher)
            }
            item { SeeMoreTypesItem(issuersFilter, showAllIssuers) }
        }
    }

    @Composable
    fun Content() {
        // The same strings are both displayed and passed to the callbacks, so changing a label
        // also changes what the listeners receive.
        val cancelText = remember { "Cancel" }
        val applyText = remember { "Apply" }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .padding(top = 20.dp, bottom = 10.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The click lambda is rebuilt only when cancelListener changes.
                Text(
                    text = cancelText,
                    modifier = Modifier.clickable(
                        onClick = remember(cancelListener) { { cancelAction(cancelText, cancelListener) } },
                    ),
                    color = if (visibleIndices != selectedCategory.value) {
                        // Blue while the current selection differs from visibleIndices, grey when
                        // the two are equal, which includes the case where both are null.
                        colorResource(id = R.color.zaltetro_lt_blue)
                    } else {
                        colorResource(id = R.color.zaltetro_lt_gray_darken_2)
                    },
                    fontSize = fontDimensionResource(id = R.dimen.figma_common_font_16),
                    fontFamily = latoRegular,
                )
                Text(
                    text = "Filter",
                    color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                    fontSize = fontDimensionResource(id = R.dimen.figma_common_font_16),
                    fontFamily = latoBold,
                )
                // Keyed only on applySelection, the remembered click still sees later selections,
                // because it holds the selectedCategory state object and reads its value on each
                // click.
                Text(
                    text = applyText,
                    modifier = Modifier.clickable(
                        onClick = remember(applySelection) {
                            { applySelectionAction(applySelection, applyText, selectedCategory) }
                        },
                    ),
                    color = colorResource(id = R.color.zaltetro_lt_blue),
                    fontSize = fontDimensionResource(id = R.dimen.figma_common_font_16),
                    fontFamily = latoRegular,
                )
            }

            HorizontalDivider()

            // The list content is rebuilt only when either filter list or the dispatcher changes;
            // the selection and show-all states are passed in as state objects, and the rows read
            // their values.
            LazyColumn(
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 20.dp),
                content = remember<LazyListScope.() -> Unit>(categoriesFilter, dispatcher, issuersFilter) {
                    {
                        // this@Column is passed down so the overflow rows can call
                        // ExpandableCategory, an extension on ColumnScope, from inside lazy items.
                        buildFilterList(
                            categoriesFilter = categoriesFilter,
                            issuersFilter = issuersFilter,
                            selectedCategory = selectedCategory,
                            dispatcher = dispatcher,
                            columnScope = this@Column,
                            showAllCategories = showAllCategories,
                            showAllIssuers = showAllIssuers,
                        )
                    }
                },
            )
        }
    }
}

/** One filter row of the first four: the item as a one-entry list for CategoryRow. */
@Composable
private fun CategoryItem(
    item: CreditCardFilterItem,
    selectedCategory: MutableState<String?>,
    dispatcher: CoroutineDispatcher,
) = CategoryRow(listOf(item), 0, selectedCategory, dispatcher)

/** One filter row after the first four, shown while its list is expanded. */
@Composable
private fun CategoryOverflowItem(
    item: CreditCardFilterItem,
    columnScope: ColumnScope,
    showAll: MutableState<Boolean>,
    selectedCategory: MutableState<String?>,
    dispatcher: CoroutineDispatcher,
) = columnScope.ExpandableCategory(listOf(item), 0, showAll, selectedCategory, dispatcher)
