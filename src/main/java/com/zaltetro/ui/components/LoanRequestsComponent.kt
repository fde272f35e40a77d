/*
 * Renders a summary card of submitted loan requests, with a loading placeholder. The state is
 * chosen in a fixed order: loading wins, then a non-empty list shows a heading and one clickable
 * card, and an empty list renders nothing inside the column. The card reads only the first
 * request's event date and the list size. A tap anywhere on the card calls the caller's callback,
 * and the preview renders one default request.
 */
package com.zaltetro.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.zaltetro.R
import com.zaltetro.repositories.dto.loanrequest.LoanRequestDto
import com.zaltetro.ui.theme.dmSerif400
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.Constants
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.util.toDateOrNull

/**
 * This component displays the last submitted loan requests.
 * @param modifier The [modifier] to be applied to the component.
 * @param loading A boolean indicating whether the loading state is active.
 * @param loanRequests A list of [LoanRequestDto] representing the submitted loan requests.
 * @param loanRequestsClicked A callback function to handle the click event on the loan requests.
 */
@Composable
fun LoanRequestsComponent(
    modifier: Modifier = Modifier,
    loading: Boolean,
    loanRequests: List<LoanRequestDto>,
    loanRequestsClicked: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The loading check comes first, so placeholders show even when stale requests are still
        // in the list.
        if (loading) {
            // The background comes after the bottom padding, so only the top 10dp of the 20dp
            // height is filled. That leaves a 10dp gap above the second bar, and the bar spans 70%
            // of the available width.
            Spacer(modifier = Modifier
                .height(20.dp)
                .clip(RoundedCornerShape(5.dp))
                .padding(bottom = 10.dp)
                .fillMaxWidth(fraction = 0.7f)
                .background(shimmerBrush))
            // The taller placeholder stands in for the card that appears once loading ends.
            Spacer(modifier = Modifier
                .height(60.dp)
                .clip(RoundedCornerShape(12.dp))
                .fillMaxWidth()
                .background(shimmerBrush)
            )
        } else if (loanRequests.isNotEmpty()) {
            Text(
                text = "Your Recent Loan Requests",
                color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_24),
                fontFamily = dmSerif400,
                textAlign = TextAlign.Start
            )
            // Remembering the source keeps the same interaction object across recompositions of
            // the card.
            val interactionSource = remember { MutableInteractionSource() }
            ElevatedCard(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp)
                    .clickable(interactionSource = interactionSource, indication = null) {
                        loanRequestsClicked()
                    },
                shape = RoundedCornerShape(8.dp),
                colors = CardDefaults.elevatedCardColors(containerColor = Color.White),
                elevation = CardDefaults.elevatedCardElevation(defaultElevation = 5.dp)
            ) {
                // SpaceBetween keeps the text column at the start and pushes the arrow to the far
                // end.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 10.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Calling first() is safe because this branch runs only for a non-empty
                        // list. A null or unparsable eventDate makes both safe calls yield null,
                        // so the line falls back to "-".
                        val lastSubmittedDate: String = loanRequests.first().eventDate?.toDateOrNull()?.let { "Last submitted ${Constants.ISO_MONTH_DATE_YEAR_LONG_FORMAT.format(it)}" } ?: "-"
                        Text(
                            text = lastSubmittedDate,
                            color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                            fontSize = fontDimensionResource(id = R.dimen.figma_common_font_12),
                            fontFamily = latoRegular,
                            textAlign = TextAlign.Start
                        )
                        val size = loanRequests.size
                        // The noun follows the count, so a size of 1 gives "You have 1 request"
                        // and a size of 3 gives "You have 3 requests".
                        Text(
                            text = "You have $size${if (size == 1) " request" else " requests"}",
                            color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                            fontSize = fontDimensionResource(id = R.dimen.figma_common_font_24),
                            fontFamily = dmSerif400,
                            textAlign = TextAlign.Start
                        )
                    }
                    Image(
                        painter = painterResource(id = R.drawable.ic_expand_arrow),
                        contentDescription = "expand",
                        colorFilter = ColorFilter.tint(color = colorResource(id = R.color.zaltetro_lt_deep_blue)),
                        modifier = Modifier.rotate(270f))
                }
            }
        }
    }
}

/**
 * The preview shows the card state with a single default-constructed request; its date line
 * depends on that default's eventDate.
 */
@Preview(showBackground = true)
@Composable
fun LoanRequestsComponentPreview() {
    LoanRequestsComponent(
        loading = false,
        loanRequests = listOf(LoanRequestDto()),
        loanRequestsClicked = { }
    )
}
