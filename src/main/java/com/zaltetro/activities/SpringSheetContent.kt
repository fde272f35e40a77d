/*
 * Composes SpringBottomSheet with springViewModel and supplies, as its content lambda, the
 * navigation screen from SpringNavContent built with the same activity and Context.
 */
package com.zaltetro.activities

import android.content.Context
import androidx.compose.runtime.Composable

import com.zaltetro.ui.components.SpringBottomSheet

class SpringSheetContent(
    val springActivity: SpringActivity,
    val context: Context
) {

    @Composable
    operator fun invoke() {

        SpringBottomSheet(
            springActivity.springViewModel
        ) {
            SpringNavContent(springActivity, context).invoke()
        }
    }
}
