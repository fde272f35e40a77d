/*
 * Holds three composable lambdas for the profile screen: the toolbar title, a row with an
 * "information updated" message and a checkmark, and a phone icon. Each is created once with the
 * object. None takes parameters, so its output is the same on every call.
 */
package com.zaltetro.ui.screens.settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zaltetro.R
import com.zaltetro.ui.components.SpringToolbarTitle
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource

/**
 * Compose lambda cache for ProfileScreen.
 */
internal object ProfileScreenLambdas {

    val lambda1: @Composable () -> Unit = {
        SpringToolbarTitle(text = "Profile")
    }

    /**
     * Fills the width and pushes the text and icon to opposite ends with SpaceBetween. It has 10
     * dp vertical padding and no horizontal padding, so the parent sets the side insets.
     */
    val lambda2: @Composable () -> Unit = {
        Row(modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 0.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically) {
            // The message is drawn in white, so it needs a darker background from whatever hosts
            // this row.
            Text("Your information has been updated", color = colorResource(id = R.color.white),
                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_14),
                fontFamily = latoRegular)
            // The checkmark is fixed at 20 dp so it stays small beside the message.
            Image(painter = painterResource(id = R.drawable.ic_checkmark),
                contentDescription = "",
                modifier = Modifier.size(20.dp))
        }
    }

    /**
     * No modifier is passed, so the phone icon draws at the drawable's own size. The second
     * argument is its content description.
     */
    val lambda3: @Composable () -> Unit = {
        Image(painter = painterResource(id = R.drawable.ic_phone), "")
    }

}
