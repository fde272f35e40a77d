package com.zaltetro.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.zaltetro.R
import com.zaltetro.models.creditFactor.CreditFactor
import com.zaltetro.ui.components.JaggedDonutChart
import com.zaltetro.ui.theme.dmSerif400
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource

// Footer card for a credit factor: its title, its detail content, the impact
// rating and text, and a donut chart of the factor's grade colors.
@Composable
fun CreditFactorSummaryFooter(creditFactor: CreditFactor?, creditInquiryClicked: () -> Unit) {
	// Horizontal padding after fillMaxWidth insets the card 20dp from each side of the full width.
	ElevatedCard(
		modifier = Modifier
			.padding(top = 30.dp)
			.fillMaxWidth()
			.padding(horizontal = 20.dp),
		shape = RoundedCornerShape(12.dp),
		colors = CardDefaults.elevatedCardColors(
			containerColor = colorResource(R.color.white)
		),
		elevation = CardDefaults.elevatedCardElevation(
			defaultElevation = 5.dp
		)
	) {
		Column(
			modifier = Modifier
				.padding(horizontal = 20.dp)
				.padding(top = 20.dp),
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start
		) {

			// These are remembered, so an id that matches no branch below keeps the text from the
			// previous composition. Before any match they stay empty.
			var title by remember { mutableStateOf("") }
			var value by remember { mutableStateOf("") }
			// A plain local, reset on every composition, so an unmatched or null id renders no
			// detail content.
			var details: @Composable () -> Unit = {}

			// A null factor or an unknown id matches no branch, and the title and rating are then
			// not updated.
			when (creditFactor?.creditFactorID) {
				"available-credit" -> {
					title = "Your Available Credit"
					details = { availableCreditDetails(creditFactor) }
					// The rating shown is fixed per factor id and does not come from the factor's
					// data.
					value = "Very Low"
				}

				"utilization" -> {
					title = "Your Credit Utilization"
					details = { utilizationDetails(creditFactor) }
					value = "High"
				}

				"payment-history" -> {
					title = "Your Payment History"
					details = { paymentHistoryDetails(creditFactor) }
					value = "Very High"
				}

				"credit-inquiries" -> {
					title = "About Credit Inquiries"
					// Only this branch ignores the factor and passes the click callback instead.
					details = { creditInquiryDetails(creditInquiryClicked) }
					value = "Very Low"
				}

				"age-of-credit" -> {
					title = "Your Age of Credit"
					details = { ageOfCreditDetails(creditFactor) }
					value = "High"
				}

				"negative-marks" -> {
					title = "Your Negative Marks"
					details = { negativeMarksDetails(creditFactor) }
					value = "Medium"
				}
			}


			Text(
				text = title,
				color = colorResource(id = R.color.zaltetro_lt_deep_blue),
				fontSize = fontDimensionResource(R.dimen.figma_common_font_24),
				fontFamily = dmSerif400,
				textAlign = TextAlign.Start,
				lineHeight = 1.1.em
			)

			details()
			HorizontalDivider(
				modifier = Modifier
					.padding(vertical = 15.dp)
			)
			Text(
				text = "IMPACT ON YOUR CREDIT SCORE",
				modifier = Modifier.padding(top = 10.dp),
				color = colorResource(id = R.color.zaltetro_lt_deep_blue),
				fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
				fontFamily = latoRegular,
				letterSpacing = 1.2.sp,
				textAlign = TextAlign.Start,
				lineHeight = 1.1.em
			)
			Text(
				text = value,
				modifier = Modifier.padding(vertical = 5.dp),
				color = colorResource(id = R.color.zaltetro_lt_deep_blue),
				fontSize = fontDimensionResource(R.dimen.figma_common_font_24),
				fontFamily = dmSerif400,
				textAlign = TextAlign.Start
			)

			// The impact text is shown only when the factor has one.
			creditFactor?.impact?.let {
				Text(
					text = it,
					modifier = Modifier.padding(top = 10.dp),
					color = colorResource(id = R.color.zaltetro_lt_deep_blue),
					fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
					fontFamily = latoRegular,
					textAlign = TextAlign.Start,
					lineHeight = 1.3.em
				)
			}

			// The id and grade description may both be null here.
			val listOfColors = CreditFactor.getListOfColors(creditFactor?.creditFactorID, creditFactor?.gradeDescription)
			JaggedDonutChart(
				modifier = Modifier
					.padding(top = 30.dp),
				colors = listOfColors,
				creditFactorId = creditFactor?.creditFactorID
			)
		}
	}
}
