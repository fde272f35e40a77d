/*
 * Shows the close icon drawn from the `ic_close_x` drawable resource.
 */
package com.zaltetro.ui.dialog

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.zaltetro.R

@Composable
fun ContactUsCloseIcon() {
    Image(
        painter = painterResource(id = R.drawable.ic_close_x),
        contentDescription = ""
    )
}
