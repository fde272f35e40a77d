/*
 * Draws a white, rounded panel, inset from the screen edges, headed "Test Form Ids" and listing
 * every entry of the formIdList string array as lazily composed rows. An instance is itself a
 * composable lambda, so calling it renders the panel. The shared formId state and the dismiss
 * callback pass unchanged through dialogContent and addFormIdItems into each TestFormIdsDialogItem
 * row.
 */
package com.zaltetro.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zaltetro.R
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.util.fontDimensionResource

class TestFormIdsDialogContent(
    private val formId: MutableState<String>,
    private val dismissDialog: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        dialogContent(formId, dismissDialog)
    }

    companion object {
        // Adds one list row per test form id.
        fun addFormIdItems(
            testAccounts: List<String>,
            formId: MutableState<String>,
            dismissDialog: () -> Unit,
            scope: LazyListScope
        ) {
            // With key = null each row is keyed by its position, so duplicate ids in the array
            // cause no key clash; a null contentType puts all rows in one type. Three ids yield
            // item indices 0, 1 and 2.
            scope.items(
                count = testAccounts.size,
                key = null,
                contentType = { null },
                itemContent = {
                    TestFormIdsDialogItem(testAccounts[it], formId, dismissDialog)
                }
            )
        }
    }

    /**
     * Receives the same state and callback that invoke reads from the constructor.
     */
    @Composable
    private fun dialogContent(
        formId: MutableState<String>,
        dismissDialog: () -> Unit
    ) {
        // Padding comes before fillMaxSize, so the box fills only the area left after the 30 dp
        // side and 50 dp top and bottom insets. The background added below is therefore painted
        // inside that inset.
        val modifierBox =
            Modifier
                .padding(horizontal = 30.dp, vertical = 50.dp)
                .fillMaxSize()
        Box(
            modifier = (
                modifierBox.background(
                    color = Color.White,
                    shape = RoundedCornerShape(10.dp)
                )
            ),
            contentAlignment = Alignment.TopStart,
            content = {
                val formIdList = stringArrayResource(
                    id = R.array.formIdList
                ).toList()

                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    content = {
                        Text(
                            text = "Test Form Ids",
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 0.dp, vertical = 10.dp),
                            color = colorResource(R.color.zaltetro_lt_deep_blue),
                            fontSize = fontDimensionResource(R.dimen.figma_common_font_18),
                            fontFamily = latoBold,
                            textAlign = TextAlign.Center
                        )
                        HorizontalDivider()
                        val lazyListState = rememberLazyListState()
                        val lazyContent =
                            remember(formIdList, formId, dismissDialog) {
                                // The keys compare by equals, and lists compare by contents, so
                                // re-reading an unchanged array keeps the same content lambda.
                                // Inside it, this is the LazyListScope that LazyColumn supplies.
                                val addItems: LazyListScope.() -> Unit = {
                                    addFormIdItems(formIdList, formId, dismissDialog, this)
                                }
                                // The remembered value is the lambda itself, which is later handed
                                // to LazyColumn as its content.
                                addItems
                            }

                        LazyColumn(
                            modifier = Modifier.fillMaxWidth(),
                            state = lazyListState,
                            content = lazyContent
                        )
                    }
                )
            }
        )
    }
}
