package com.zaltetro.repositories.dto.recommendation

/**
 * Data transfer object for a request that tracks a user's interaction with a recommendation alert.
 *
 * @param interactionType A string identifying the type of interaction.
 * @param trackingInfo The tracking details of the alert that was interacted with.
 */
data class AlertTrackingRequestDto(
    val interactionType: String,
    val trackingInfo: TrackingInfo
)
