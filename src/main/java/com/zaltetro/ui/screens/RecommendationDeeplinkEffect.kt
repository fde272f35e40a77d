/*
 * Acts only when the recommendation has a non-blank action URL: it marks a deeplink fetch as in
 * progress, then passes the URL to the view model with a source tag. The tag is featured
 * opportunity or recommendation, depending on the recommendation. A null or blank URL leaves all
 * state untouched.
 */
package com.zaltetro.ui.screens

import androidx.navigation.NavHostController
import com.zaltetro.repositories.dto.recommendation.RecommendationDto
import com.zaltetro.util.Constants
import com.zaltetro.viewmodels.SpringViewModel

class RecommendationDeeplinkEffect(
    private val recommendation: RecommendationDto,
    private val springViewModel: SpringViewModel,
    private val childNavController: NavHostController,
) {
    suspend operator fun invoke() {
        val actionUrl = recommendation.trackingInfo.actionUrl
        if (!actionUrl.isNullOrBlank()) {
            // The flag is set before the handler call, so it is already true while the handler
            // runs.
            springViewModel.deeplinkFetchInProgress.value = true
            val source = if (recommendation.isFeaturedOpportunity()) {
                Constants.DEEPLINK_SOURCE.FEATURED_OPPORTUNITY.source
            } else {
                Constants.DEEPLINK_SOURCE.RECOMMENDATION.source
            }
            springViewModel.handleRecommendationDeeplink(
                recommendation.trackingInfo.actionUrl,
                childNavController,
                source
            )
        }
    }
}
