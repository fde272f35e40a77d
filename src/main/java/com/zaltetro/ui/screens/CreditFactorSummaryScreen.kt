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

@Composable
fun ChargeAccounts(
    accounts: List<AccountsDto>,
    box3Model: CreditFactor?,
    accountClicked: (String) -> Unit
) {
    val fontSize = fontDimensionResource(R.dimen.figma_common_font_14)
    val textColor = colorResource(R.color.zaltetro_lt_deep_blue)
    // Only accounts that are both active and charge accounts are named, so closed or non-charge
    // accounts never appear in the sentence.
    val filterList = accounts.filter { it.isActive && it.isChargeAccount }

    // With no matching accounts nothing is emitted, not even an empty Text.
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

        val annotatedText = buildAnnotatedString {
            // The 1.6em line height covers the whole sentence, including the linked names, so
            // wrapped lines stay evenly spaced.
            withStyle(ParagraphStyle(lineHeight = 1.6.em)) {

                // Opening phrase
                withStyle(normalStyle) {
                    // The singular and plural wording here must agree with the closing phrase.
                    // Since the list is non-empty, the else branch means exactly one account.
                    if (filterList.size > 1) {
                        append("Your other credit accounts with ")
                    } else {
                        append("Your other credit account with ")
                    }
                }

                // Account Names
                if (filterList.size == 1) {
                    val account = filterList[0]
                    withStyle(linkStyle) {
                        // The tag and the click callback both use the same
                        // uniqueAccountIdentifier, so a tap reports the account whose creditor
                        // name was tapped.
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
                    // Builds "A, B and C" for three names and "A and B" for two. The name at
                    // lastIndex - 1 gets no comma because " and " follows it.
                    filterList.forEachIndexed { index, accountsDto ->
                        if (index == filterList.lastIndex) {
                            // Handle "and" for the last element
                            withStyle(normalStyle) {
                                append(" and ")
                            }
                            withStyle(linkStyle) {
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

                // A null box3Model falls back to an empty id, so the header name still comes from
                // getCreditFactorHeaderName rather than being skipped.
                val convertedBox3 = box3Model?.creditFactorID ?: ""
                val headerName = getCreditFactorHeaderName(convertedBox3).lowercase()
                // Closing phrase
                withStyle(normalStyle) {
                    if (filterList.size > 1) {
                        append(" are not included here because they do not have preset spending limits and do not impact your $headerName.")
                    } else {
                        append(" is not included here because it does not have preset spending limits and does not impact your $headerName.")
                    }
                }
            }
        }

        Text(
            annotatedText
        )
    }
}
@Composable
fun CreditFactorInfo(
    creditFactorInfoDesc: String,
    creditFactorInfoList: List<String>? = emptyList()
) {
    Text(
        text = creditFactorInfoDesc,
        modifier
        = Modifier.padding(top = 24.dp),
        color = colorResource(R.color.zaltetro_lt_deep_blue),
        fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
        fontFamily = latoRegular,
        lineHeight = 1.3.em
    )
    // This heading always shows, even when there are no bullet items below it.
    Text(
        text = "What you can do:",
        modifier
        = Modifier.padding(top = 24.dp),
        color = colorResource(R.color.zaltetro_lt_deep_blue),
        fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
        fontFamily = latoBold,
    )

    // A null or empty list adds no bullets. Each remaining string becomes one bullet, in list
    // order.
    if (!creditFactorInfoList.isNullOrEmpty()) {
        for (item in creditFactorInfoList) {
            BulletedTextForCreditFactors(
                textDescription = item
            )
        }
    }
}
