/*
 * Shows a white rounded panel that lists account strings from a string-array resource. Tapping a
 * row copies that string into the caller-owned email state, empties the password state and runs
 * the dismiss callback. The class only keeps these three values from its constructor and is drawn
 * by calling the instance itself as a composable. Data flows from the resource into the list rows,
 * and a click sends it back out through the shared MutableState objects.
 */
package com.zaltetro.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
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

// Content of the login screen's test-accounts dialog: a title and a clickable list of accounts.
class TestAccountsDialogContent(
    private val dismissDialog: () -> Unit,
    private val emailAddress: MutableState<String>,
    private val passwordText: MutableState<String>,
) {

    /**
     * The operator lets an instance be called like a composable function, so it must be invoked
     * from inside a composition.
     */
    @Composable
    operator fun invoke() {
        // Padding comes before fillMaxSize and background, so the white rounded area is inset 30dp
        // sideways and 50dp vertically within the space the Box is given.
        Box(
            modifier = Modifier
                .padding(horizontal = 30.dp, vertical = 50.dp)
                .fillMaxSize()
                .background(color = Color.White, shape = RoundedCornerShape(10.dp)),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The resource is read again on every recomposition, and toList builds a new list
                // each time; list equality is structural, so the remember keys below still match
                // while the contents are unchanged.
                val testAccounts = stringArrayResource(R.array.test_accounts).toList()

                Text(
                    text = "Test Accounts",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 10.dp),
                    fontSize = fontDimensionResource(R.dimen.figma_common_font_18),
                    fontFamily = latoBold,
                    color = colorResource(R.color.zaltetro_lt_deep_blue),
                    textAlign = TextAlign.Center
                )

                HorizontalDivider()

                // The content lambda is remembered against the list and the three constructor
                // values, so LazyColumn gets the same lambda instance until one of them changes.
                LazyColumn(
                    modifier = Modifier.fillMaxWidth(),
                    state = rememberLazyListState(),
                    content = remember<LazyListScope.() -> Unit>(
                        testAccounts,
                        emailAddress,
                        passwordText,
                        dismissDialog
                    ) {
                        {
                            // The index is used only to place dividers: with three accounts, rows
                            // 0 and 1 get one and row 2 does not.
                            itemsIndexed(testAccounts) { index, account ->
                                Text(
                                    text = account,
                                    modifier = Modifier
                                        .padding(horizontal = 20.dp, vertical = 10.dp)
                                        .clickable(
                                            onClick = remember(account, emailAddress, passwordText, dismissDialog) {
                                                {
                                                    // Both state writes happen before dismissDialog, so
                                                    // anything reading these states already sees the
                                                    // chosen account when the dialog closes.
                                                    emailAddress.value = account
                                                    // The password is emptied rather than left as it
                                                    // was, so a password typed for an earlier email is
                                                    // not kept with the newly picked account.
                                                    passwordText.value = ""
                                                    dismissDialog()
                                                }
                                            }
                                        ),
                                    color = colorResource(R.color.zaltetro_lt_deep_blue),
                                    fontSize = fontDimensionResource(R.dimen.figma_common_font_14)
                                )

                                // Divider between entries, none after the last one
                                if (index < testAccounts.lastIndex) {
                                    HorizontalDivider()
                                }
                            }
                        }
                    },
                )
            }
        }
    }
}
