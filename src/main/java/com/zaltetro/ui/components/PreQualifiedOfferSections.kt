/*
 * Lays out three collapsible offer sections (highlights, disclosures and the prescreen notice)
 * under clickable underlined titles in a padded column. Three remembered Boolean states drive
 * three AnimatedVisibility blocks, which fade and expand in or out. Every title's click handler
 * writes all three states, so at most one section is open at a time. All sections start collapsed.
 */
package com.zaltetro.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.zaltetro.R
import com.zaltetro.repositories.dto.prequalifiedoffer.PreQualifiedOffer
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.util.fontDimensionResource

/**
 * Returns a content lambda for an AnimatedVisibility instead of drawing directly, so the caller
 * supplies the scope. The same offer object feeds every section.
 */
fun PreQualifiedOfferSections(cards: PreQualifiedOffer): @Composable AnimatedVisibilityScope.() -> Unit = {
    Column(
        modifier = Modifier.padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    )
    {
        // remember keeps each flag across recompositions. Without it, every recomposition would
        // reset the flags to false and collapse the open section.
        var highlightsVisibility = remember {
            mutableStateOf(false)
        }

        var disclosuresVisibility = remember {
            mutableStateOf(false)
        }
        var prescreenVisibility = remember {
            mutableStateOf(false)
        }

        var titleHighlights = "Highlights"
        var titleDisclosures = "Disclosures"
        var titlePrescreen = "Prescreen and Opt-Out Notice"

        // Only one section is expanded at a time
        UnderlinedText(
            modifier = Modifier
                .padding(top = 15.dp)
                .clickable {
                    // Sets all three flags instead of toggling one. Tapping Disclosures while
                    // Highlights is open gives false, true, false, and tapping a title that is
                    // already open leaves it open.
                    highlightsVisibility.value = true
                    disclosuresVisibility.value = false
                    prescreenVisibility.value = false
                },
            text = titleHighlights,
            textColor = colorResource(id = R.color.zaltetro_lt_gray_darken_2),
            fontSize = fontDimensionResource(id = R.dimen.figma_common_font_14),
            fontFamily = latoBold
        )

        // Reads highlightsVisibility.value during composition, so each write from a click triggers
        // recomposition and runs the enter or exit animation.
        AnimatedVisibility(
            visible = highlightsVisibility.value,
            enter = fadeIn() + expandVertically(),
            exit = fadeOut() + shrinkVertically(),
            content = { OfferTextDetailsContent(cards) }
        )
        UnderlinedText(
            modifier = Modifier
                .padding(top = 15.dp)
                .clickable {
                    highlightsVisibility.value = false
                    disclosuresVisibility.value = true
                    prescreenVisibility.value = false
                },
            text = titleDisclosures,
            textColor = colorResource(id = R.color.zaltetro_lt_gray_darken_2),
            fontSize = fontDimensionResource(id = R.dimen.figma_common_font_14),
            fontFamily = latoBold

        )

        AnimatedVisibility(
            visible = disclosuresVisibility.value,
            enter = fadeIn() + expandVertically(),
            exit = fadeOut() + shrinkVertically(),
            content = { OfferTermsContent(cards) }
        )

        // Follows the same exclusive pattern as the two titles above, here opening only the
        // prescreen section.
        UnderlinedText(
            modifier = Modifier
                .padding(top = 15.dp).clickable {
                    highlightsVisibility.value = false
                    disclosuresVisibility.value = false
                    prescreenVisibility.value = true
                },
            text = titlePrescreen,
            textColor = colorResource(id = R.color.zaltetro_lt_gray_darken_2),
            fontSize = fontDimensionResource(id = R.dimen.figma_common_font_14),
            fontFamily = latoBold
        )

        // PrescreenContent already returns an AnimatedVisibilityScope lambda, so it is passed as
        // content as it is instead of being wrapped like the sections above.
        AnimatedVisibility(
            visible = prescreenVisibility.value,
            enter = fadeIn() + expandVertically(),
            exit = fadeOut() + shrinkVertically(),
            content = PrescreenContent(cards)
        )
    }
}
