/*
 * Composable block that shows a bold gray "Hours" heading with the weekday contact hours beneath
 * it, padded by 25 dp spacers above and below. Both texts use the shared gray color resource, fill
 * the available width and align left. A preview function renders the block on its own.
 */
package com.zaltetro.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaltetro.R
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource

/**
 * The heading is a fixed literal, so it is not taken from string resources.
 */
private const val hoursLabel = "Hours"

@Composable
fun ContactUsHours() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    )
    {

        Spacer(modifier = Modifier.height(25.dp))

        Text(
            text = hoursLabel,
            modifier = Modifier
                .fillMaxWidth()
                .height(intrinsicSize = IntrinsicSize.Max),
            color = colorResource(id = R.color.zaltetro_lt_common_gray),
            fontSize = fontDimensionResource(id = R.dimen.figma_common_font_19),
            fontFamily = latoBold,
            textAlign = TextAlign.Left,
        )

        // An annotated string lets the day range be bold while the hours line keeps the regular
        // Lato font set below.
        Text(
            text = buildAnnotatedString {
                // The trailing newline puts the hours on a second line, and the 22 sp lineHeight
                // sets the spacing between the two lines.
                withStyle(SpanStyle(fontFamily = latoBold)) { append("Monday - Friday\n") }
                append("9 am - 8 pm EST")
            },
            modifier = Modifier
                .padding(top = 10.dp)
                .fillMaxWidth()
                .height(IntrinsicSize.Max),
            color = colorResource(id = R.color.zaltetro_lt_common_gray),
            fontSize = fontDimensionResource(id = R.dimen.figma_common_font_16),
            fontFamily = latoRegular,
            textAlign = TextAlign.Left,
            lineHeight = 22.sp
        )

        // Matches the 25 dp top spacer, so the block is padded evenly.
        Spacer(modifier = Modifier.height(25.dp))
    }

}


/**
 * Renders the block by itself for design-time inspection.
 */
@Preview
@Composable
fun ContactUsHoursPreview() {
    ContactUsHours()
}
