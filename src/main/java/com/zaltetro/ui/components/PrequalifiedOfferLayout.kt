/*
 * Builds one pre-qualified offer card. Raw offer fields become display strings, which are passed
 * with an expand flag and the two click callbacks to PrequalifiedOfferCardContent, whose Content()
 * draws inside an elevated card. Any recomposition that sees the lazy list scrolling collapses the
 * card. The card either fills its parent's width or takes a fixed width derived from the screen
 * width.
 */
package com.zaltetro.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.zaltetro.repositories.dto.prequalifiedoffer.PreQualifiedOffer
import com.zaltetro.util.Constants
import com.zaltetro.util.convertToUSDFormatWithDecimalPlaces
import com.zaltetro.util.toDateOrNull
import java.util.Date

@Composable
fun PreQualifiedOfferLayout(
	card: PreQualifiedOffer,
	ratesAndFeesClickedPreQualify: (guid: String, hashGuid: String) -> Unit,
	applyNowClickedPreQualify: (guid: String, hashGuid: String) -> Unit,
	fillWidth: Boolean = false,
	index: Int = 0,
	lazyListState: LazyListState,
) {
	val configuration = LocalConfiguration.current
	val screenHeight = configuration.screenWidthDp

	val context = LocalContext.current
	// Passed as a MutableState so both the card content and this function can change it, and plain
	// remember means it starts collapsed again after recreation.
	val expand = remember { mutableStateOf(false) }
	// When toDateOrNull gives null, the current date is used instead, and the value is computed
	// once and kept across recreation through saved state.
	val expirationDate = rememberSaveable { card.expirationDate.toDateOrNull() ?: Date() }
	val expirationDateText = Constants.ISO_MONTH_DATE_YEAR_LONG_FORMAT.format(expirationDate) ?: ""

	val creditLimitText = rememberSaveable {
		// With a creditLimit.high of 5000 this reads "Up to " followed by the USD-formatted
		// amount, and a missing high gives "Varies".
		if (card.creditLimit?.high != null) {
			"Up to ${card.creditLimit?.high?.let { convertToUSDFormatWithDecimalPlaces(it) }}"
		} else {
			"Varies"
		}
	}

	val infoIconText = remember { "Rates & Fees" }
	val openOffer = remember { "See offer" }

	// Collapse the expanded offer details while the list is scrolling
	if (lazyListState.isScrollInProgress) {
		expand.value = false
	}

	val annualFeeText = rememberSaveable {
		card.fees?.annualAmount?.let { convertToUSDFormatWithDecimalPlaces(it) } ?: "Varies"
	}

	val aprText = rememberSaveable {
		when {
			// A low and high both equal to 19.99 give "19.99%", 15 and 25 give "15 - 25%", a low
			// of 15 alone gives "15% - Varies" and a high of 25 alone gives "Varies - 25%". The
			// null checks stop two nulls, which compare equal, from producing "null%".
			card.apr?.low == card.apr?.high && card.apr?.low != null && card.apr?.high != null ->
				"${card.apr?.low}%"
			card.apr?.low != null && card.apr?.high != null ->
				"${card.apr?.low} - ${card.apr?.high}%"
			card.apr?.low != null -> "${card.apr?.low}% - Varies"
			card.apr?.high != null -> "Varies - ${card.apr?.high}%"
			else -> "Varies"
		}
	}

	ElevatedCard(
		modifier = if (fillWidth) {
			Modifier
				.wrapContentHeight()
				.fillMaxWidth()
				.padding(horizontal = 20.dp, vertical = 20.dp)
		} else {
			// Fixed mode subtracts 80 dp from the screen width, so a 400 dp wide screen gives a
			// 320 dp card.
			Modifier
				.wrapContentHeight()
				.width(screenHeight.dp - 80.dp)
		}

		,
		shape = RoundedCornerShape(10.dp),
		colors = CardDefaults.elevatedCardColors(
			containerColor = Color.White,
		),
		elevation = CardDefaults.cardElevation(
			defaultElevation = 5.dp,
		),
	) {
		with(
			PrequalifiedOfferCardContent(
				card = card,
				context = context,
				expiresDate = expirationDateText,
				expanded = expand,
				seeOfferText = openOffer,
				applyNowClickedPreQualify = applyNowClickedPreQualify,
				offerIndex = index,
				creditLimit = creditLimitText,
				variableApr = aprText,
				annualFee = annualFeeText,
				ratesAndFeesClickedPreQualify = ratesAndFeesClickedPreQualify,
				ratesAndFeesText = infoIconText,
			)
		) { Content() }
	}
}

@Preview(showBackground = true)
@Composable
fun PreQualifiedOfferLayoutPreview() {
	PreQualifiedOfferLayout(
		card = PreQualifiedOffer(),
		ratesAndFeesClickedPreQualify = { _, _ -> },
		applyNowClickedPreQualify = { _, _ -> },
		index = 0,
		lazyListState = rememberLazyListState(),
	)
}
