/*
 * Holds a mortgage account's property, valuation, payment and escrow details as nullable mutable
 * values, and maps the raw term, property-type and property-use strings to lookup results that
 * carry display names. Every field defaults to null, so a partially filled record can be built.
 */
package com.zaltetro.repositories.dto.accounts

/**
 * Being a data class, equality, hashCode and copy cover every constructor property,
 * valuationHistory included.
 */
data class Mortgage(
    var homeEquityCheckupData: HomeEquityCheckupData? = null,
    var propertyAddress: Address? = null,
    var assetId: String? = null,
    var locationId: Int? = null,
    var googlePlaceId: String? = null,
    var computedPropertyValue: Double? = null,
    var confirmedPropertyValue: Double? = null,
    var isVaLoan: Boolean? = null,
    var isCurrentlyOwned: Boolean? = null,
    var propertyUse: String? = null,
    var propertyType: String? = null,
    var mortgageTerm: String? = null,
    var monthlyEscrow: Double? = null,
    var monthlyPrincipalAndInterest: Double? = null,
    var nextPaymentDueDate: String? = null,
    var maturityDate: String? = null,
    var lastPaymentDate: String? = null,
    var lastPaymentAmount: Double? = null,
    var pastDueAmount: Double? = null,
    var escrowBalance: Double? = null,
    var hasPrepaymentPenalty: Boolean? = null,
    var hasPmi: Boolean? = null,

    var valuationHistory: ValuationHistory? = null
) {
    fun term() = MortgageTerm.term(mortgageTerm)
    /**
     * Returns the caller's fallback text whenever term() yields null instead of a result.
     */
    fun termDisplayName(displayNameIfNull: String) = term()?.displayName ?: displayNameIfNull
    fun type() = PropertyType.type(propertyType)
    /**
     * Same fallback rule as the term pair, applied to the property-type lookup.
     */
    fun typeDisplayName(displayNameIfNull: String) = type()?.displayName ?: displayNameIfNull
    fun use() = PropertyUse.use(propertyUse)
    /**
     * Same fallback rule, applied to the property-use lookup.
     */
    fun useDisplayName(displayNameIfNull: String) = use()?.displayName ?: displayNameIfNull
}
