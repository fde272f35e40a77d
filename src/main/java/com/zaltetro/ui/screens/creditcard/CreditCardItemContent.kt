/*
 * Builds one lazy-list item that holds the advertiser disclosure and, when pre-qualified offers
 * exist and visibleIndices is false, a section with a heading, a result count, a consent notice
 * and a horizontal row of offer cards. CreditCardItemContent is itself a composable function of
 * LazyItemScope, so a parent list can pass an instance wherever item content is expected. The
 * offer row is filled by populatePreQualifiedOffers, which hands each index to a
 * PreQualifiedOfferItem along with the click callbacks and the row's own scroll state. Because
 * preQualifiedOffers is a SnapshotStateList and visibleIndices is a MutableState, a change to
 * either recomposes this item.
 */
package com.zaltetro.ui.screens.creditcard

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.zaltetro.ui.theme.dmSerif400
import com.zaltetro.ui.theme.latoItalic
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource

import com.zaltetro.R
import com.zaltetro.repositories.dto.prequalifiedoffer.PreQualifiedOffer

/**
 * Adds one item per offer, using offerList.size at the moment the row's content is built. A null
 * key makes items identified by position, and a null contentType puts every offer card in one
 * reuse type.
 */
private fun LazyListScope.populatePreQualifiedOffers(
    offerList: SnapshotStateList<PreQualifiedOffer>,
    onCardClicked: (String, String) -> Unit,
    onApplyNowClicked: (String, String) -> Unit,
    listState: LazyListState
) {
    // Each item creates a fresh PreQualifiedOfferItem and calls it with its index, so that class
    // looks up the offer itself. Both callbacks and the row's list state are passed through
    // unchanged.
    items(
        count = offerList.size,
        key = null,
        contentType = { null },
        itemContent = { index ->
            with(PreQualifiedOfferItem(offerList, onCardClicked, onApplyNowClicked, listState)) { invoke(index) }
        })
}

/**
 * disclosureClicked receives the disclosure text that was tapped. The two PreQualify callbacks
 * each take two strings and are forwarded untouched to every offer card.
 */
class CreditCardItemContent(
    private val disclosureClicked: (String) -> Unit,
    private val advertiserDisclosureText: String,
    private val preQualifiedOffers: SnapshotStateList<PreQualifiedOffer>,
    private val visibleIndices: MutableState<Boolean>,
    private val ratesAndFeesClickedPreQualify: (String, String) -> Unit,
    private val applyNowClickedPreQualify: (String, String) -> Unit
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // The disclosure is drawn whatever the offer state, and a tap passes this same text back
        // through disclosureClicked. heightIn sets only a minimum of 8.dp, so longer text can make
        // the line taller.
        Text(
            text = advertiserDisclosureText,
            modifier = Modifier
                .heightIn(min = 8.dp)
                .padding(horizontal = 20.dp)
                .clickable(
                    onClick = {
                        disclosureClicked(advertiserDisclosureText)
                    }),
            color = colorResource(id = R.color.zaltetro_lt_common_gray),
            fontSize = fontDimensionResource(id = R.dimen.figma_common_font_11),
            fontFamily = latoRegular
        )
        // The offer section appears only when at least one offer exists and visibleIndices.value
        // is false. For example, 3 offers with the flag true show nothing below the disclosure,
        // and 0 offers hide the section whatever the flag is.
        if (preQualifiedOffers.isNotEmpty() && !visibleIndices.value) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .padding(top = 15.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the heading the width left over after the count text is
                // measured, so a long heading wraps instead of pushing the count off the row.
                Text(
                    text = "Pre-Approved Card Offers",
                    modifier = Modifier.weight(1f),
                    color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                    fontSize = fontDimensionResource(id = R.dimen.figma_common_font_24),
                    fontFamily = dmSerif400
                )
                // The singular form is used only for exactly one offer: a size of 1 gives "1
                // result" and a size of 4 gives "4 results".
                Text(
                    text = if (preQualifiedOffers.size == 1) "1 result" else "${preQualifiedOffers.size} results",
                    color = colorResource(id = R.color.zaltetro_lt_common_gray),
                    fontSize = fontDimensionResource(id = R.dimen.figma_common_font_12),
                    fontFamily = latoRegular
                )
            }
            // Modifier order matters here. The first paddings sit outside the white background and
            // the border, and the final 15.dp padding insets the consent text inside the border.
            Box(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .padding(top = 15.dp)
                    .background(shape = RectangleShape, color = Color.White)
                    .border(
                        border = BorderStroke(
                            width = 1.dp,
                            color = colorResource(id = R.color.zaltetro_lt_deep_blue)
                        )
                    )
                    .padding(all = 15.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.text_prequalified_offer_consent),
                    color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                    fontSize = fontDimensionResource(id = R.dimen.figma_common_font_12),
                    fontFamily = latoItalic
                )
            }
            // The scroll state is remembered within this item's composition, so the scroll
            // position survives recomposition. The same instance drives the LazyRow and is handed
            // to every offer card.
            val preQualifiedOfferListState = rememberLazyListState()
            // contentPadding insets the first and last cards by 20.dp while still letting cards
            // scroll to the edges, and spacedBy places 20.dp between neighbouring cards.
            LazyRow(
                state = preQualifiedOfferListState,
                contentPadding = PaddingValues(horizontal = 20.dp, vertical = 15.dp),
                horizontalArrangement = Arrangement.spacedBy(20.dp),
                content = {
                    populatePreQualifiedOffers(
                        preQualifiedOffers,
                        ratesAndFeesClickedPreQualify,
                        applyNowClickedPreQualify,
                        preQualifiedOfferListState
                    )
                }
            )
        }
    }
}
