package com.zaltetro.repositories.dto.prequalifiedoffer

/**
 * Every property has a default, so an offer can be built with no arguments or with only some
 * fields. Text fields default to empty strings rather than null, so readers need no null checks on
 * them. Only apr, creditLimit and fees may be null. Ratings defaults to a new Ratings(). The dates
 * are kept as raw strings and are never parsed here.
 */
data class PreQualifiedOffer(
    // An object that displays the APR information
    val apr: Apr? = null,
    // The URL of the offer's terms
    val bankTermsUrl: String = "",
    // An ID associated with the campaign
    val campaignId: String = "",
    // The credit card image associated with the offer
    val cardArtUrl: String = "",
    // The URL the clientApp should direct the user to if they wish to get more information about the offer
    val clickOutUrl: String = "",
    // The bank that is associated with providing the offer
    val creditCardIssuerId: String = "",
    // An object containing details about the credit limit
    val creditLimit: CreditLimit? = null,
    // The delivery method of the offer
    val deliveryType: String = "",
    // The effective date of the credit offer
    val effectiveDate: String = "",
    // The expiration date of the credit offer
    val expirationDate: String = "",
    // An ID associated with offer.
    val externalId: String = "",
    // An object that displays the costs associated with this offer
    val fees: Fees? = null,
    // Whether the offer is reviewable
    val isReviewable: Boolean = false,
    // The long opt-out statement for the offer
    val longOptOut: String = "",
    // The ID of the offer to display
    val offerId: String = "",
    // The name of the offer to display
    val offerName: String = "",
    // The tag or classification associated with the offer
    val offerTag: String = "",
    // The offer description to present to the consumer
    val offerTextDetails: String = "",
    // The partner or network providing the offer.
    val partnerExternalId: String = "",
    // The human-readable name of the partner or network providing the offer
    val partnerName: String = "",
    // Prequalified terms
    val preQualOfferTerms: String = "",
    // The ratings of the offer
    val ratings: Ratings = Ratings(),
    // The short opt-out notice for this offer
    val shortOptOut: String = "",
    // The type of offer
    val vertical: String = ""
)
