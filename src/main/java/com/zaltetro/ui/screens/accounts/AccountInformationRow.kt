/*
 * Lays out one labelled value as a full-width row, with an optional trailing edit button and an
 * optional divider below it. The title gets the row's leftover width, so the value and the button
 * stay at the right edge. A long title wraps instead of pushing them out. Whether the edit button
 * exists depends only on onEditIconClicked being non-null.
 */
package com.zaltetro.ui.screens.accounts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zaltetro.R
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource

/**
 * One line of account information: the title on the left, the value on the right (with an edit
 * icon when the value can be edited), and a divider below unless showDivider is false.
 */
@Composable
fun AccountInformationRow(
    title: String,
    value: String,
    valueColor: Color = colorResource(id = R.color.zaltetro_lt_deep_blue),
    showDivider: Boolean = true,
    onEditIconClicked: (() -> Unit)? = null,
) {
    // The Column stacks the row and the divider, so the divider spans the same full width under
    // the text.
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Row measures unweighted children first, so the value and the button get their
            // natural widths and the title takes what remains. With weight(1f), a long title wraps
            // inside that space.
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(R.dimen.figma_common_font_14),
                fontFamily = latoRegular,
                textAlign = TextAlign.Start
            )
            Text(
                text = value,
                color = valueColor,
                fontSize = fontDimensionResource(R.dimen.figma_common_font_14),
                fontFamily = latoBold,
                textAlign = TextAlign.End
            )
            // A null callback gives a read-only row with no button and no space kept for one.
            if (onEditIconClicked != null) {
                // The 24dp button is larger than the 16dp icon inside it, which leaves room around
                // the icon for taps.
                IconButton(modifier = Modifier.size(24.dp), onClick = onEditIconClicked) {
                    // The description names the row, so for the title "Email" a screen reader says
                    // "Edit Email" and rows with edit buttons stay distinguishable.
                    Icon(
                        imageVector = Icons.Filled.Edit,
                        contentDescription = "Edit $title",
                        modifier = Modifier.size(16.dp),
                        tint = colorResource(id = R.color.zaltetro_lt_deep_blue)
                    )
                }
            }
        }
        if (showDivider) {
            HorizontalDivider()
        }
    }
}
