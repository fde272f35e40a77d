/*
 * Asks the home view model whether an in-app review should be shown and, if so, starts it, but
 * only when the given context is an Activity.
 */
package com.zaltetro.ui.screens

import android.app.Activity
import android.content.Context
import com.zaltetro.viewmodels.HomeScreenViewModel

class InAppReviewEffect(
    private val homeScreenViewModel: HomeScreenViewModel,
    private val context: Context,
) {
    suspend operator fun invoke() {
        if (homeScreenViewModel.showInAppReview()) {
            (context as? Activity)?.let { activity ->
                homeScreenViewModel.startInAppReview(activity)
            }
        }
    }
}
