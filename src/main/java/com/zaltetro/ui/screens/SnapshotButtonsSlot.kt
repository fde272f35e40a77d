/*
 * Draws a divider and then a padded column of four full-width secondary buttons labeled Home,
 * Auto, Personal and Business. Each button calls its own callback with its label, so callers can
 * handle each choice separately or pass one shared handler that branches on the string.
 */
package com.zaltetro.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.zaltetro.R
import com.zaltetro.ui.components.SecondaryButton

/**
 * The AnimatedVisibilityScope receiver means this can only be called from inside an
 * animated-visibility content block.
 */
@Composable
internal fun AnimatedVisibilityScope.SnapshotButtonsSlot(
    homeClicked: (String) -> Unit,
    autoLoansClicked: (String) -> Unit,
    personalLoansClicked: (String) -> Unit,
    businessLoansClicked: (String) -> Unit,
) {
    HorizontalDivider(color = colorResource(id = R.color.zaltetro_lt_gray_lighten_2))
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each button's 10dp top padding sets the gap above it, which gives 10dp between
        // neighbouring buttons.
        SecondaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            buttonText = "Home",
            onClick = {
                homeClicked("Home")
            }
        )
        SecondaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            buttonText = "Auto",
            onClick = {
                autoLoansClicked("Auto")
            }
        )
        SecondaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            buttonText = "Personal",
            onClick = {
                personalLoansClicked("Personal")
            }
        )
        // Only this last button adds bottom padding, so the space below it is 10dp plus the
        // column's 16dp, 26dp in all.
        SecondaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp, bottom = 10.dp),
            buttonText = "Business",
            onClick = {
                businessLoansClicked("Business")
            }
        )
    }
}
