package com.zaltetro.repositories.dto.offers.layout

/**
 * The offers page layout: the components it is made of (OffersScreen shows its tabs only when there is not exactly
 * one).
 */
data class Layout(
    val components: List<ComponentDetail>? = null,
)
