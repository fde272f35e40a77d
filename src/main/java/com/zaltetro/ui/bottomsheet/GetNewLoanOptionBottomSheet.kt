/*
 * Renders a bottom sheet of new-loan choices and reports what the user picks as a string through
 * one setValue callback. The outer sheet wraps the content in a white surface with rounded top
 * corners. The content stacks a tappable back row, then GetNewLoanOptions, then a bottom spacer.
 * Tapping the back row passes the row's own label to setValue, and GetNewLoanOptions forwards
 * whatever string it emits, so the caller can tell the two apart only by the string.
 */
package com.zaltetro.ui.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController

import com.zaltetro.R
import com.zaltetro.ui.components.GetNewLoanOptions
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.util.fontDimensionResource

@Composable
fun GetNewLoanOptionBottomSheet(parentNavController: NavHostController, setValue: (String) -> Unit) {

    // Only the top two corners are rounded; the bottom corners stay square.
    Surface(
        shape = RoundedCornerShape(
            topStart = 16.dp,
            topEnd = 16.dp
        ),
        color = Color.White,
        modifier = Modifier.fillMaxWidth()
    ) {
        GetNewLoanOptionContentScreen(parentNavController, setValue)
    }


}

@Preview(showBackground = true)
@Composable
fun GetNewLoanOptionBottomSheetPreview() {
    // The preview renders the content without the rounded Surface, using a fresh nav controller
    // and an empty callback, so taps there do nothing.
    GetNewLoanOptionContentScreen(rememberNavController()) { }
}

@Composable
fun GetNewLoanOptionContentScreen(
    parentNavController: NavHostController,
    setValue: (String) -> Unit
) {
    Column(
        modifier = Modifier.padding(start = 20.dp, end = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The back row hands its displayed text, the localized back string, to setValue, so the
        // value the caller receives changes with the device locale.
        ShowBackArrow(
            R.drawable.ic_arrow_back,
            stringResource(R.string.back)
        ) { title ->
            setDashboardOptionResult(title, setValue)
        }
        // Each string GetNewLoanOptions reports goes straight to setValue, unchanged.
        GetNewLoanOptions(parentNavController) {
            setValue(it)
        }
        Spacer(modifier = Modifier.height(20.dp))
    }
}

@Composable
private fun ShowBackArrow(icon: Int, title: String, onItemClick: (String) -> Unit) {
    // clickable comes before padding, so the 10dp top padding and the full row width both count as
    // tap area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onItemClick(title) }
            .wrapContentHeight()
            .background(colorResource(R.color.white))
            .padding(top = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(20.dp),
        verticalAlignment = Alignment.CenterVertically

    ) {
        Icon(
            painterResource(id = icon),
            "", modifier = Modifier
                .size(18.dp),
            tint = colorResource(R.color.zaltetro_lt_deep_blue)
        )
        Text(
            text = title,
            color = colorResource(R.color.zaltetro_lt_deep_blue),
            fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
            fontFamily = latoBold
        )
    }
}

/**
 * Forwards the value unchanged.
 */
private fun setDashboardOptionResult(value: String, setValue: (String) -> Unit) {
    setValue(value)
}
