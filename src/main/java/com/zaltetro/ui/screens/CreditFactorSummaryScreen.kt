/*
 * Renders parts of a credit factor summary screen in Jetpack Compose: a sentence naming the user's
 * active charge accounts as tappable links, a factor description with suggested actions, a score
 * simulator card, and the delinquent, derogatory and negative-marks figures. Each composable is
 * stateless. It takes already-loaded DTOs or models and reads colors, font sizes and fonts from
 * resources and the theme, so the composables share nothing but those resources. Taps leave this
 * code only through ChargeAccounts' accountClicked callback, which receives an account's
 * uniqueAccountIdentifier. CreditSimulator turns an alert's savings string into a signed score
 * change and uses the B extension to put the simulated score into the alert's sub heading.
 */
package com.zaltetro.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import com.zaltetro.R
import com.zaltetro.models.creditFactor.CreditFactor
import com.zaltetro.models.creditFactor.getCreditFactorHeaderName
import com.zaltetro.repositories.dto.accounts.AccountsDto
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.HorizontalDivider
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.zaltetro.repositories.dto.useralert.UserAlertDto
import com.zaltetro.ui.theme.dmSerif400
import kotlin.math.abs

/**
 * Builds one annotated sentence that lists the active charge accounts, makes each creditor name a
 * link, and explains that those accounts are left out of the current factor. Singular or plural
 * wording follows the number of matching accounts.
 */
@Composable
fun ChargeAccounts(
    accounts: List<AccountsDto>,
    box3Model: CreditFactor?,
    accountClicked: (String) -> Unit
) {
    // The regular and link styles share this size and color, so the sentence keeps one size and
    // color and the links differ only by bold weight and underline.
    val fontSize = fontDimensionResource(R.dimen.figma_common_font_14)
    val textColor = colorResource(R.color.zaltetro_lt_deep_blue)
    // Only accounts that are both active and charge accounts are listed. The input keeps its
    // order, so the names appear in the order the caller supplies.
    val filterList = accounts.filter { it.isActive && it.isChargeAccount }

    // With no matching accounts the composable emits nothing at all, not even an empty Text, so
    // the caller's layout gets no extra space.
    if (filterList.isNotEmpty()) {
        val normalStyle = SpanStyle(
            color = textColor,
            fontSize = fontSize,
            fontFamily = latoRegular
        )
        val linkStyle = SpanStyle(
            color = textColor,
            fontSize = fontSize,
            fontFamily = latoBold,
            textDecoration = TextDecoration.Underline
        )

        // The sentence is built in order: opening phrase, creditor names, then closing phrase.
        // Each piece is appended inside its own style scope, so styles never leak from one piece
        // into the next.
        val annotatedText = buildAnnotatedString {
            // A single paragraph style wraps the whole sentence, so every wrapped line gets the
            // same 1.6em line height whatever span it starts in.
            withStyle(ParagraphStyle(lineHeight = 1.6.em)) {

                // Opening phrase
                withStyle(normalStyle) {
                    // The opening phrase agrees in number with the closing phrase chosen later,
                    // because both tests use the same filterList size.
                    if (filterList.size > 1) {
                        append("Your other credit accounts with ")
                    } else {
                        append("Your other credit account with ")
                    }
                }

                // Account Names
                if (filterList.size == 1) {
                    // The single-account branch appends the name with no separators. The
                    // multi-account branch below handles commas and "and".
                    val account = filterList[0]
                    withStyle(linkStyle) {
                        // The link's tag is the account identifier. The listener captures this
                        // account and passes its identifier to accountClicked, so a tap reports
                        // which creditor was chosen, not a position in the text.
                        val link = LinkAnnotation.Clickable(
                            tag = account.uniqueAccountIdentifier,
                            linkInteractionListener = {
                                accountClicked(account.uniqueAccountIdentifier)
                            }
                        )
                        withLink(link) {
                            append(account.creditorName)
                        }
                    }
                } else {
                    // Separators depend on position. With A, B, C, index 0 gets ", " because
                    // lastIndex - 1 is 1, index 1 gets no comma, and index 2 is preceded by " and
                    // ", which gives "A, B and C". With two accounts, index 0 is already lastIndex
                    // - 1, so the result is "A and B".
                    filterList.forEachIndexed { index, accountsDto ->
                        if (index == filterList.lastIndex) {
                            // Handle "and" for the last element
                            withStyle(normalStyle) {
                                // The spaces sit inside this string because the previous name ends
                                // with no separator of its own.
                                append(" and ")
                            }
                            withStyle(linkStyle) {
                                // This builds the same kind of link as the other branches: each
                                // name's listener keeps its own accountsDto, so taps on different
                                // names report different identifiers.
                                val link = LinkAnnotation.Clickable(
                                    tag = accountsDto.uniqueAccountIdentifier,
                                    linkInteractionListener = {
                                        accountClicked(accountsDto.uniqueAccountIdentifier)
                                    }
                                )
                                withLink(link) { append(accountsDto.creditorName) }
                            }
                        } else {
                            withStyle(linkStyle) {
                                val link = LinkAnnotation.Clickable(
                                    tag = accountsDto.uniqueAccountIdentifier,
                                    linkInteractionListener = {
                                        accountClicked(accountsDto.uniqueAccountIdentifier)
                                    }
                                )
                                withLink(link) {
                                    append(accountsDto.creditorName)
                                }
                            }

                            // Add a comma only if it is not the second to last item
                            if (index != filterList.lastIndex - 1) {
                                withStyle(normalStyle) {
                                    append(", ")
                                }
                            }
                        }
                    }
                }

                // A null model falls back to an empty id. The wording then comes from whatever
                // getCreditFactorHeaderName returns for that id.
                val convertedBox3 = box3Model?.creditFactorID ?: ""
                // The header name is lowercased so it reads as a common noun in the middle of the
                // sentence.
                val headerName = getCreditFactorHeaderName(convertedBox3).lowercase()
                // Closing phrase
                withStyle(normalStyle) {
                    if (filterList.size > 1) {
                        // The closing phrase starts with a space because the last appended
                        // creditor name has no trailing separator.
                        append(" are not included here because they do not have preset spending limits and do not impact your $headerName.")
                    } else {
                        append(" is not included here because it does not have preset spending limits and does not impact your $headerName.")
                    }
                }
            }
        }

        // Text handles the LinkAnnotation spans itself, so the creditor names respond to taps with
        // no separate click handling here.
        Text(
            annotatedText
        )
    }
}
/**
 * Shows a factor description, a fixed "What you can do:" heading, and one bullet per suggestion.
 * The list parameter may be null or empty.
 */
@Composable
fun CreditFactorInfo(
    creditFactorInfoDesc: String,
    creditFactorInfoList: List<String>? = emptyList()
) {
    // The composable emits several Texts with no wrapping layout, so the caller's container
    // decides how they stack. It needs a Column or similar to lay them out vertically.
    Text(
        text = creditFactorInfoDesc,
        modifier
        = Modifier.padding(top = 24.dp),
        color = colorResource(R.color.zaltetro_lt_deep_blue),
        fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
        fontFamily = latoRegular,
        lineHeight = 1.3.em
    )
    // The heading is shown even when there are no suggestions, so a null or empty list leaves it
    // with no bullets beneath it.
    Text(
        text = "What you can do:",
        modifier
        = Modifier.padding(top = 24.dp),
        color = colorResource(R.color.zaltetro_lt_deep_blue),
        fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
        fontFamily = latoBold,
    )

    // Handles null and empty in one check. Bullets keep list order, and duplicate strings are
    // shown once each time they occur.
    if (!creditFactorInfoList.isNullOrEmpty()) {
        for (item in creditFactorInfoList) {
            BulletedTextForCreditFactors(
                text = item
            )
        }
    }
}

/**
 * Shows a card that compares the current score with an estimated score. The estimate adds the
 * alert's savings value, and the sign of that value picks the arrow and color of the change.
 */
@Composable
fun CreditSimulator(currentScore: Int?, userAlertDto: UserAlertDto) {
    // Any parse failure, such as blank, decimal or non-numeric text, is caught and becomes 0, and
    // a null value also becomes 0.
    val savingsAmount = try {
        userAlertDto.analysisSavingsValue?.toInt() ?: 0 // Default to 0 when missing or not a number
    } catch (e: Exception) {
        0
    }

    // Stays null when currentScore is null. Unlike the estimated score shown below, it does not
    // fall back to 0.
    val simulatedScore: Int? = currentScore?.plus(savingsAmount)

    // Elevation, corner radius and white container give the simulator its card look. Outer padding
    // insets it 20dp from the sides and 30dp from whatever is above.
    ElevatedCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 30.dp)
            .padding(horizontal = 20.dp),
        elevation = CardDefaults.elevatedCardElevation(5.dp),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.elevatedCardColors(
            containerColor = colorResource(id = R.color.white)
        ),
        content = @androidx.compose.runtime.Composable {

            Column(modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // The heading band fills the card width on a light green background. A null
                // headingText shows an empty band that keeps its padding.
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(colorResource(id = R.color.zaltetro_lt_green_lighten_3)),
                    contentAlignment = Alignment.TopStart, content = {
                        Text(
                            text = userAlertDto.headingText ?: "",
                            modifier = Modifier
                                .padding(20.dp),
                            fontSize = fontDimensionResource(R.dimen.figma_common_font_24),
                            fontFamily = dmSerif400,
                            textAlign = TextAlign.Start,
                            color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                            lineHeight = 1.1.em
                        )
                    })

                Column(modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .padding(top = 20.dp),
                    verticalArrangement = Arrangement.spacedBy(15.dp),
                    horizontalAlignment = Alignment.Start
                ) {

                    // This is parsed separately from savingsAmount and has no try/catch. Null,
                    // empty or whitespace-only values become 0. A value that is not a plain
                    // integer string also becomes 0.
                    val savings = (userAlertDto.analysisSavingsValue?.takeIf { it.isNotBlank() } ?: "0")
                        .toIntOrNull() ?: 0

                    // Both score columns take weight 1f, so each gets half the row width whatever
                    // the length of the numbers.
                    Row(modifier = Modifier
                        .fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {

                        Column(modifier = Modifier
                            .weight(1f),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(text = "CURRENT SCORE",
                                fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                                fontFamily = latoRegular,
                                textAlign = TextAlign.Start,
                                color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                                letterSpacing = 1.1.sp
                            )

                            // A missing score shows "--" instead of a number.
                            Text(text = currentScore?.toString() ?: "--",
                                modifier = Modifier
                                    .padding(top = 4.dp),
                                fontSize = fontDimensionResource(R.dimen.figma_common_font_32),
                                fontFamily = dmSerif400,
                                textAlign = TextAlign.Start,
                                color = colorResource(id = R.color.zaltetro_lt_deep_blue)
                            )
                        }

                        Column(modifier = Modifier
                            .weight(1f),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(text = "ESTIMATED SCORE",
                                fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                                fontFamily = latoRegular,
                                textAlign = TextAlign.Start,
                                color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                                letterSpacing = 1.1.sp
                            )

                            // A missing score counts as 0 here. For example, score 640 with
                            // savings "25" shows 665, and a null score with "25" shows 25.
                            Text(text = ((currentScore ?: 0) + savings).toString(),
                                modifier = Modifier
                                    .padding(top = 4.dp),
                                fontSize = fontDimensionResource(R.dimen.figma_common_font_32),
                                fontFamily = dmSerif400,
                                textAlign = TextAlign.Start,
                                color = colorResource(id = R.color.zaltetro_lt_deep_blue)
                            )
                        }
                    }


                    Column(modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(text = "YOUR SCORE CHANGE",
                            fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                            fontFamily = latoRegular,
                            textAlign = TextAlign.Start,
                            color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                            letterSpacing = 1.1.sp
                        )

                        Row(modifier = Modifier
                            .wrapContentWidth()
                            .wrapContentHeight()
                            .padding(top = 4.dp),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {

                            // The sign picks the arrow and color. For example, "-15" gives a down
                            // arrow and salmon "15", "25" gives an up arrow and green "25", and 0
                            // shows a plain deep blue 0 with no arrow.
                            if (savings != 0) {
                                Image(
                                    imageVector = ImageVector.vectorResource(
                                        id = if (savings < 0) R.drawable.ic_down_arrow else
                                            R.drawable.ic_up_arrow
                                    ),
                                    contentDescription = "UpDownArrow",
                                    modifier = Modifier
                                        .padding(end = 3.dp)
                                        .size(20.dp),
                                    colorFilter = ColorFilter.tint(
                                        colorResource(id = if (savings < 0) R.color.zaltetro_lt_electric_salmon
                                        else R.color.zaltetro_lt_green)
                                    )
                                )

                                // The magnitude is shown without its sign, because the arrow
                                // already shows the direction.
                                Text(text = abs(savings).toString(),
                                    fontSize = fontDimensionResource(R.dimen.figma_common_font_32),
                                    fontFamily = dmSerif400,
                                    textAlign = TextAlign.Start,
                                    color = colorResource(id = if (savings < 0) R.color.zaltetro_lt_electric_salmon
                                    else R.color.zaltetro_lt_green)
                                )
                            } else {

                                // In this branch savings is 0, so abs does not change it. It keeps
                                // the text and font the same as the non-zero branch and only drops
                                // the arrow and the color.
                                Text(text = abs(savings).toString(),
                                    fontSize = fontDimensionResource(R.dimen.figma_common_font_32),
                                    fontFamily = dmSerif400,
                                    textAlign = TextAlign.Start,
                                    color = colorResource(id = R.color.zaltetro_lt_deep_blue)
                                )
                            }
                        }
                    }

                    // Separates the numeric comparison from the explanatory text below.
                    HorizontalDivider(color = colorResource(id = R.color.zaltetro_lt_gray_lighten_1))

                    Column(modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {

                        // Blank or null sub headings are skipped. Otherwise B puts the simulated
                        // score where the text has "%s", built from simulatedScore, which is the
                        // nullable sum and not the estimate shown above.
                        userAlertDto.subHeadingText?.takeIf { it.isNotBlank() }?.let {
                            Text(text = it.B(simulatedScore.toString()),
                                fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                                fontFamily = latoBold,
                                textAlign = TextAlign.Start,
                                color = colorResource(id = R.color.zaltetro_lt_deep_blue)
                            )
                        }

                        // Each analysis text appears only when it is non-blank, so missing fields
                        // leave no empty lines or spacing behind.
                        userAlertDto.analysisText?.takeIf { it.isNotBlank() }?.let {
                            Text(text = it,
                                modifier = Modifier
                                    .padding(top = 8.dp),
                                fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                                fontFamily = latoRegular,
                                textAlign = TextAlign.Start,
                                color = colorResource(id = R.color.zaltetro_lt_deep_blue)
                            )
                        }

                        // This text has less top padding than the first analysis text, so the two
                        // read as one block.
                        userAlertDto.analysisText2?.takeIf { it.isNotBlank() }?.let {
                            Text(text = it,
                                modifier = Modifier
                                    .padding(top = 3.dp),
                                fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                                fontFamily = latoRegular,
                                textAlign = TextAlign.Start,
                                color = colorResource(id = R.color.zaltetro_lt_deep_blue)
                            )
                        }
                    }

                    // This disclaimer is always shown, and its bottom padding gives the card's
                    // inner column its bottom margin.
                    Text(text = "This prediction reflects just this credit factor and" +
                            " excludes other changes that could affect your score.",
                        modifier = Modifier
                            .padding(bottom = 20.dp),
                        fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                        fontFamily = latoRegular,
                        textAlign = TextAlign.Start,
                        color = colorResource(id = R.color.zaltetro_lt_gray_darken_2)
                    )
                }
            }
        })
}

/**
 * Shows the delinquent and derogatory account counts side by side, then the factor's formatted
 * negative-marks value. A null factor shows "--" in all three places.
 */
@Composable
fun NegativeMarksCalculation(factor: CreditFactor?) {
    // The two count columns take weight 1f each, so they split the row width equally.
    Row(
        verticalAlignment = Alignment.Top,
        modifier = Modifier
            .padding(top = 30.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.weight(1f)
        ) {
            Text(
                text = "DELINQUENT",
                textAlign = TextAlign.Start,
                color = colorResource(R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                fontFamily = latoRegular,
                letterSpacing = 1.2.sp
            )
            // Null-safe chaining means either a null factor or a null count shows "--".
            Text(
                text = factor?.delinquentAccounts?.toString() ?: "--",
                textAlign = TextAlign.Start,
                color = colorResource(R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(R.dimen.figma_common_font_24),
                fontFamily = dmSerif400,
                modifier = Modifier.padding(top = 4.dp)
            )
        }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.weight(1f)
        ) {
            Text(
                text = "DEROGATORY",
                textAlign = TextAlign.Start,
                color = colorResource(R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                fontFamily = latoRegular,
                letterSpacing = 1.2.sp
            )
            Text(
                text = factor?.derogatoryAccounts?.toString() ?: "--",
                textAlign = TextAlign.Start,
                color = colorResource(R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(R.dimen.figma_common_font_24),
                fontFamily = dmSerif400,
                modifier = Modifier.padding(top = 4.dp)
            )
        }
    }

    // This Text and the next are emitted after the Row with no wrapping layout, so the caller's
    // container has to stack them under the Row.
    Text(
        text = "NEGATIVE MARKS",
        textAlign = TextAlign.Start,
        color = colorResource(R.color.zaltetro_lt_deep_blue),
        fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
        fontFamily = latoRegular,
        letterSpacing = 1.2.sp,
        modifier = Modifier.padding(top = 15.dp)
    )
    // formattedValue is shown as given, with no further formatting, and falls back to "--" when
    // the factor or the value is null.
    Text(
        text = factor?.formattedValue ?: "--",
        textAlign = TextAlign.Start,
        color = colorResource(R.color.zaltetro_lt_deep_blue),
        fontSize = fontDimensionResource(R.dimen.figma_common_font_24),
        fontFamily = dmSerif400,
        modifier = Modifier.padding(top = 4.dp)
    )
}

/**
 * The simulator's sub heading with the simulated score put in place of its "%s" placeholder; a
 * text without one is returned unchanged.
 */
internal fun String.B(score: String): String = replace("%s", score)
