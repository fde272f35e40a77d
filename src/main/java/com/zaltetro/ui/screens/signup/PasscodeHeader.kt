package com.zaltetro.ui.screens.signup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import com.zaltetro.R
import com.zaltetro.ui.theme.dmSerif400
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource

/**
 * Lazy list item that renders the header section of the sign-up verification screen.
 *
 * Displays the disclosures, the title text and, when applicable, a descriptive subtitle.
 *
 * @param onDisclosures Callback passed on to the disclosures section.
 * @param isPasscode If true, the title asks for the received passcode and the subtitle is hidden.
 * @param isCompact If false (and [isPasscode] is false), displays the descriptive explanation text.
 */
context(_: LazyItemScope)
/**
 * The LazyItemScope context parameter means this can only be called from inside a lazy list item.
 */
@Composable
internal fun PasscodeHeader(onDisclosures: () -> Unit, isPasscode: Boolean, isCompact: Boolean) {
    Column(
        modifier = Modifier.Companion.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Companion.Start
    ) {
        // The disclosures always sit above the title, in both passcode and question mode.
        SignUpDisclosures(onDisclosures)

        // Only this title changes with isPasscode. Its size and font are the same in both modes.
        Text(
            text = if (isPasscode) "Enter the passcode you just received" else "Secure your account",
            modifier = Modifier.Companion.padding(top = 20.dp),
            color = colorResource(R.color.black),
            fontSize = fontDimensionResource(R.dimen.figma_common_font_32),
            fontFamily = dmSerif400,
            lineHeight = 1.1.em
        )

        // Passcode mode hides the subtitle whatever isCompact is. The subtitle shows only when
        // both flags are false.
        if (!isCompact && !isPasscode)
            Text(
                text = "These questions are based on information only you would know. Answering them helps us keep your account secure.",
                modifier = Modifier.Companion.padding(top = 15.dp),
                color = colorResource(R.color.black),
                fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                fontFamily = latoRegular
            )
    }
}
