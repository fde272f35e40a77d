/*
 * Holds prebuilt composable lambdas for the account details screen as values in a singleton, so
 * callers reuse the same instances instead of creating new lambdas at each call site. Two take a
 * LazyItemScope receiver and suit lazy-list item content: a shimmer placeholder while loading and
 * a closed-account message. One is a ColumnScope body for a card, and one draws a close icon. None
 * holds state; each reads only resources and theme fonts when composed.
 */
package com.zaltetro.ui.screens.accounts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.zaltetro.R
import com.zaltetro.ui.components.ShimmerForAccountDetails
import com.zaltetro.ui.components.getShimmerBrush
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource

object AccountDetailsScreenLambdas {

    /**
     * Builds the shimmer brush at each composition and hands it to the account-details shimmer
     * placeholder.
     */
    val loadingItem : @Composable LazyItemScope.() -> Unit = {
        ShimmerForAccountDetails(
            getShimmerBrush()
        )
    }

    val closedAccountItem: @Composable LazyItemScope.() -> Unit = {
        ClosedAccountText()
    }

    /**
     * Nests its own padded Column, so the 20 dp inset applies inside whatever column supplies the
     * receiver.
     */
    val closedAccountCard: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "Account closed",
                color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_16),
                fontFamily = latoBold,
                textAlign = TextAlign.Start
            )

            // The 10 dp top padding separates the body from the heading.
            Text(
                text = "This account has been closed. If this has been in error please contact the institution directly.",
                modifier = Modifier.padding(top = 10.dp),
                color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_14),
                fontFamily = latoRegular,
                textAlign = TextAlign.Start
            )
        }
    }

    /**
     * Gives screen readers a label, since the icon shows no text.
     */
    val closeIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = "Close"
        )
    }
}
