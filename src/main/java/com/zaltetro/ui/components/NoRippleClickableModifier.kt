/*
 * Makes any element act as the personal loan option, with no ripple: a tap passes personalLoanText
 * to setValue and then starts the loans flow with the personal loans form type.
 */
package com.zaltetro.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.navigation.NavHostController
import com.zaltetro.util.Constants
import com.zaltetro.util.startLoansFlow

fun Modifier.noRippleClickable(
    setValue: (String) -> Unit,
    personalLoanText: String,
    navController: NavHostController
): Modifier {
    return composed {
        // composed lets remember keep one interaction source per element across recompositions.
        val interactionSource = remember { MutableInteractionSource() }
        clickable(
            interactionSource = interactionSource,
            indication = null // This removes the ripple effect
        ) {
            setValue(personalLoanText)
            startLoansFlow(navController, Constants.LOAN_FORM_TYPE_CONSTANTS.PERSONAL_LOANS)
        }
    }
}
