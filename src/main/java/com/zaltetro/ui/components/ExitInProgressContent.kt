/*
 * Renders the dialog body as a composable that is called like a function, so whatever holds the
 * instance invokes it to draw the body. All state comes from constructor values; the only shared
 * mutable piece is the visible flag, which every click handler sets to false before passing
 * control back through onConfirm or onDismiss. The click handlers sit in the private companion and
 * take everything as parameters, so they read no instance fields. In every path the order is the
 * same: log through the optional model, hide the dialog, then run the callback.
 */
package com.zaltetro.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import com.zaltetro.R
import com.zaltetro.ui.theme.dmSerif400
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.viewmodels.SpringViewModel

/**
 * Content of the exit-in-progress dialog: an optional close icon, a title, a message and two buttons.
 *
 * The buttons are either stacked in a column (where [swapped] exchanges their labels and actions)
 * or laid out side by side in a row. Every click logs the tapped label, hides the dialog through
 * [visible] and then runs either [onDismiss] or [onConfirm].
 */
class ExitInProgressContent (
    private val showClose: Boolean,
    private val model: SpringViewModel?,
    private val visible: MutableState<Boolean>,
    private val onDismiss: () -> Unit,
    private val title: String,
    private val message: String,
    private val stacked: Boolean,
    private val swapped: Boolean,
    private val primaryText: String,
    private val secondaryText: String,
    private val onConfirm: () -> Unit
) : @Composable () -> Unit {

    /**
     * Draws the whole body on each composition. In the stacked branch, which label and which
     * callback each button gets depends on swapped. In the row branch the layout is fixed.
     */
    @Composable
    override fun invoke() {
    // Alignment.End pushes the close icon and the button row to the right edge. The title and
    // message fill the width, so their start alignment still applies.
    Column(
            modifier = Modifier.padding(20.dp),
            horizontalAlignment = Alignment.End
        ) {
            // When showClose is false there is no close icon, so the dialog can only be left
            // through one of the two buttons.
            if (showClose) {
                // The 5 dp offset nudges the icon toward the right edge, into the 20 dp padding.
                // Tapping it logs the label "X" and then dismisses the dialog.
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = "",
                    modifier = Modifier
                        .offset(5.dp)
                        .clickable { onCloseClick(model, visible, onDismiss) },
                    tint = colorResource(R.color.zaltetro_lt_deep_blue)
                )
            }

            Text(
                modifier = Modifier
                    .fillMaxWidth(),
                text = title,
                color = colorResource(R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(R.dimen.figma_common_font_24),
                fontFamily = dmSerif400,
                textAlign = TextAlign.Start,
                lineHeight = 1.2.em
            )

            // Message
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp),
                text = message,
                color = colorResource(R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(R.dimen.figma_common_font_14),
                fontFamily = latoRegular,
                textAlign = TextAlign.Start
            )

            // Stacked Buttons
            if (stacked) {
                // Uses Alignment.CenterHorizontally, and both buttons fill the width, so they
                // match in width and sit 15 dp apart.
                Column(
                    modifier = Modifier
                        .padding(top = 20.dp),
                    verticalArrangement = Arrangement.spacedBy(15.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The swapped flag is passed on as the handler's branch flag, so the shown
                    // label, the logged label and the callback stay paired. For example, with
                    // swapped false the button shows secondaryText, logs secondaryText and calls
                    // onDismiss; with swapped true it shows primaryText, logs primaryText and
                    // calls onConfirm.
                    PrimaryButton(
                        modifier = Modifier.fillMaxWidth(),
                        buttonText = if (swapped) primaryText else secondaryText,
                        onClick = {
                            onPrimaryButtonClick(
                                model,
                                swapped,
                                primaryText,
                                secondaryText,
                                visible,
                                onConfirm,
                                onDismiss
                            )
                        }
                    )
                    // Mirrors the button above with the texts passed in the opposite order. With
                    // swapped false it shows, logs and confirms with primaryText; with swapped
                    // true it uses secondaryText and dismisses.
                    SecondaryButton(
                        modifier = Modifier.fillMaxWidth(),
                        buttonText = if (swapped) secondaryText else primaryText,
                        onClick = {
                            onSecondaryButtonClick(
                                model,
                                swapped,
                                secondaryText,
                                primaryText,
                                visible,
                                onDismiss,
                                onConfirm
                            )
                        }
                    )
                }
                // Row Buttons
                } else {
                // Neither the row nor its buttons fill the width, so the row takes its content
                // size and the parent column aligns it to the right.
                Row(
                    modifier = Modifier
                        .padding(top = 20.dp),
                    horizontalArrangement = Arrangement.spacedBy(20.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The row layout always matches unswapped stacking: the primary-styled button
                    // carries secondaryText and dismisses.
                    PrimaryButton(
                        buttonText = secondaryText,
                        onClick = {
                            dismissExitInProgress(
                                model,
                                secondaryText,
                                visible,
                                onDismiss
                            )
                        }
                    )
                    // The secondary-styled button carries primaryText and confirms.
                    SecondaryButton(
                        buttonText = primaryText,
                        onClick = {
                            confirmExitInProgress(
                                model,
                                primaryText,
                                visible,
                                onConfirm
                            )
                        }
                    )
                }
            }
        }
    }

    /**
     * Holds plain functions with no access to instance state; every value arrives as an argument.
     */
    private companion object {
        private fun onCloseClick(
            logger: SpringViewModel?,
            visible: MutableState<Boolean>,
            onDismiss: () -> Unit
        ) {
            // If model is null, no click is logged, but the dialog still hides and onDismiss still
            // runs.
            logger?.logClickEvent(clickedContent = "X")
            visible.value = false
            onDismiss()
        }

        /**
         * The branch flag picks both the logged label and the callback, so both choices come from
         * a single boolean.
         */
        private fun onPrimaryButtonClick(
            logger: SpringViewModel?,
            stackedEnabled: Boolean,
            stackedPrimary: String,
            rowedPrimary: String,
            visible: MutableState<Boolean>,
            onConfirm: () -> Unit,
            onDismiss: () -> Unit
        ) {
            logger?.logClickEvent(
                clickedContent = if (stackedEnabled) {
                    stackedPrimary
                } else {
                    rowedPrimary
                }
            )
            // The flag is cleared before the callback runs, so the dialog is already marked hidden
            // whatever the callback does next.
            visible.value = false
            if (stackedEnabled) {
                onConfirm()
            } else {
                onDismiss()
            }
        }

        /**
         * This is the inverse of onPrimaryButtonClick: a true flag leads to onDismiss and a false
         * flag to onConfirm.
         */
        private fun onSecondaryButtonClick(
            logger: SpringViewModel?,
            stackedEnabled: Boolean,
            stackedSecondary: String,
            rowedSecondary: String,
            visible: MutableState<Boolean>,
            onDismiss: () -> Unit,
            onConfirm: () -> Unit
        ) {
            logger?.logClickEvent(
                clickedContent = if (stackedEnabled) {
                    stackedSecondary
                } else {
                    rowedSecondary
                }
            )
            // As in the other handlers, hiding comes before the callback.
            visible.value = false
            if (stackedEnabled) {
                onDismiss()
            } else {
                onConfirm()
            }
        }

        /**
         * Used only by the row layout, where the label and the action never swap, so it needs no
         * branch flag.
         */
        private fun dismissExitInProgress(
            logger: SpringViewModel?,
            clickName: String,
            visible: MutableState<Boolean>,
            onDismiss: () -> Unit
        ) {
            logger?.logClickEvent(clickedContent = clickName)
            visible.value = false
            onDismiss()
        }

        /**
         * Same order as dismissExitInProgress, namely log, hide, then call. The only difference is
         * that the callback passed in is the confirm action.
         */
        private fun confirmExitInProgress(
            logger: SpringViewModel?,
            clickName: String,
            visible: MutableState<Boolean>,
            confirmClicked: () -> Unit
        ) {
            logger?.logClickEvent(clickedContent = clickName)
            visible.value = false
            confirmClicked()
        }
    }
}
