package com.zaltetro.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em

import com.zaltetro.R
import com.zaltetro.repositories.dto.accounts.AccountsDto
import com.zaltetro.ui.theme.dmSerif400
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource

/**
 * Splits accounts by isActive into an active and a closed list under one card; accountClicked is
 * handed unchanged to both lists.
 */
@Composable
fun StudentLoansSection(
    accounts: List<AccountsDto>,
    accountClicked: (String, String) -> Unit
) {
    Card(
        modifier = Modifier.padding(horizontal = 20.dp),
        shape = RoundedCornerShape(12.dp),
        backgroundColor = Color.White,
        elevation = 5.dp
    ) {
        // Computed once on first composition, not refreshed when accounts change
        val listOfAccountsActive = remember { accounts.filter { it.isActive } }
        // The header counts come from these remembered lists, so they also keep the split made on
        // first composition.
        val listOfAccountsClosed = remember { accounts.filter { !it.isActive } }
        val title = remember { "Student Loans" }

        Column(
            modifier = Modifier.padding(vertical = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Title(
                R.drawable.ic_student_loan,
                title,
                listOfAccountsActive.size,
                listOfAccountsClosed.size
            )

            ActiveAccountsList(listOfAccountsActive, accountClicked, title)
            // The closed list gets its own label, singular only when exactly one account is
            // closed: one gives "Student Loan", while zero or three give "Student Loans".
            ClosedAccountsList(
                listOfAccountsClosed, accountClicked,
                "Student ${if (listOfAccountsClosed.size == 1) "Loan" else "Loans"}"
            )
        }
    }
}

@Composable
private fun Title(
    icon: Int,
    title: String,
    activeCount: Int? = null,
    closedCount: Int? = null
) {

    Column(
        modifier = Modifier.padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top
        ) {
            Image(
                imageVector = ImageVector.vectorResource(icon),
                contentDescription = title,
                modifier = Modifier
                    .padding(top = 10.dp)
                    .size(26.dp),
                contentScale = ContentScale.Crop,
                colorFilter = ColorFilter.tint(colorResource(R.color.black))
            )

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = title,
                    modifier = Modifier.padding(top = 6.dp),
                    color = colorResource(R.color.black),
                    fontSize = fontDimensionResource(R.dimen.figma_common_font_24),
                    fontFamily = dmSerif400,
                    textAlign = TextAlign.Start,
                    lineHeight = 1.1.em
                )

                run {
                    // The counts line appears when either count is given. StudentLoansSection
                    // always passes both, so it shows here even for an empty list, as "0 Active |
                    // 0 Closed".
                    if (activeCount != null || closedCount != null) {
                        Text(
                            text = "${activeCount ?: 0} Active | ${closedCount ?: 0} Closed",
                            color = colorResource(R.color.black),
                            fontSize = fontDimensionResource(R.dimen.figma_common_font_14),
                            fontFamily = latoRegular,
                            textAlign = TextAlign.Start
                        )
                    }
                }
            }
        }
        HorizontalDivider(
            modifier = Modifier.padding(vertical = 15.dp),
            color = colorResource(R.color.zaltetro_lt_gray_lighten_5)
        )
    }
}
