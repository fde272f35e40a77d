package com.zaltetro.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import com.zaltetro.R
import com.zaltetro.repositories.dto.creditreport.publicRecord.PublicRecordData
import com.zaltetro.ui.components.ShimmerForCardRow
import com.zaltetro.ui.components.shimmerBrush
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.Constants
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.util.toDateOrNull

/**
 * Card listing public records, with a loading placeholder and an empty-state message.
 */
@Composable
fun PublicRecordsCard(isLoading: Boolean, publicRecords: SnapshotStateList<PublicRecordData>) {
    Card(Modifier.padding(horizontal = 20.dp),
        shape = RoundedCornerShape(12.dp),
        backgroundColor = Color.White,
        border = null,
        elevation = 5.dp) {

        Column(modifier = Modifier.padding(vertical = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {

            Title(R.drawable.ic_public_record, "Public Records")

            // While loading, two shimmer rows stand in for the list. The empty-state message is
            // shown only after loading ends, so an empty list mid-load never shows "no records".
            if (isLoading) {
                repeat(2) { ShimmerForCardRow(Modifier.padding(horizontal = 20.dp, vertical = 15.dp), shimmerBrush) }
            }
            else {
                // Reading the snapshot list here makes the card recompose when records are added
                // or removed.
                if (publicRecords.isEmpty().not()) {
                    Column(modifier = Modifier.padding(horizontal = 20.dp, vertical = 5.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start) {

                        // Records render in list order, one block each, with no sorting or
                        // de-duplication.
                        for (record in publicRecords) {
                            // When the filed date gives no parsable date, "-" is shown instead, so
                            // the line reads "Filed on -" rather than being dropped.
                            val dateFiled = record.dateFiled.toDateOrNull()?.run { Constants.TO_MONTH_DAY_YEAR_FORMATTER.format(this) } ?: "-"

                            Column(modifier = Modifier.padding(vertical = 5.dp),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start) {

                                Row(modifier = Modifier,
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.Top) {

                                    // A null type or court becomes an empty string but the newline
                                    // stays, so each record always takes two lines here, even if
                                    // both are null.
                                    Text(text = "${record.typeDescription ?: ""}\n${record.courtName ?: ""}",
                                        modifier = Modifier.weight(2F),
                                        color = colorResource(R.color.zaltetro_lt_deep_blue),
                                        fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                                        fontFamily = latoRegular,
                                        textAlign = TextAlign.Start,
                                        lineHeight = 1.1.em)

                                    Text(text = record.statusDescription ?: "",
                                        modifier = Modifier.weight(1F),
                                        color = colorResource(R.color.zaltetro_lt_deep_blue),
                                        fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                                        fontFamily = latoBold,
                                        textAlign = TextAlign.End,
                                        lineHeight = 1.1.em)
                                }

                                Text(text = "Filed on $dateFiled",
                                    modifier = Modifier.padding(top = 5.dp, bottom = 5.dp),
                                    color = colorResource(R.color.zaltetro_lt_deep_blue),
                                    fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                                    fontFamily = latoBold,
                                    textAlign = TextAlign.Start,
                                    lineHeight = 1.1.em)
                            }
                        }
                    }
                }
                else {
                    Text(text = "You have no Public Records at this time",
                        modifier = Modifier
                            .padding(vertical = 15.dp)
                            .fillMaxWidth(),
                        color = colorResource(R.color.zaltetro_lt_deep_blue),
                        fontSize = fontDimensionResource(R.dimen.figma_common_font_14),
                        fontFamily = latoRegular,
                        textAlign = TextAlign.Center,
                        lineHeight = 1.1.em)
                }
            }
        }
    }
}
