package com.zaltetro.repositories.dto.accounts.confirmAccount

/**
 * Every field defaults to null, so a Mortgage can be built holding only the values being
 * confirmed, with the rest left unset. The fields are var, so equals and hashCode follow later
 * changes, and an instance changed after being put in a hash set or map may not be found there
 * again.
 */
data class Mortgage(

    /**
     * assetId
     * indicates Id of the mortgage to be updated
     * data type - String
     * */
    var assetId: String? = null,

    /**
     * confirmedPropertyValue
     * indicates new confirmed property value to be updated
     * data type - Double
     * */
    var confirmedPropertyValue: Double? = null,

    /**
     * isVaLoan
     * indicates If user wants the loan type to be changed to VA loan
     * data type - Boolean value
     * */
    var isVaLoan: Boolean? = null,

    /**
     * monthlyEscrow
     * indicates Confirmed Monthly escrow
     * data type - Double
     * */
    var monthlyEscrow: Double? = null,

    /**
     * monthlyPrincipalAndInterest
     * indicates Confirmed Monthly principal and interest
     * data type - Double
     * */
    var monthlyPrincipalAndInterest: Double? = null,

    /**
     * mortgageTerm
     * indicates Confirmed Mortgage term for the mortgage loan
     * data type - String
     * */
    var mortgageTerm: String? = null,

    /**
     * propertyAddress
     * indicates propertyAddress
     * data type - PropertyAddress
     * PropertyAddress {
     * city(String)
     * state(String)
     * street(String)
     * zipCode(String)
     * }
     * */
    var propertyAddress: PropertyAddress? = null,

    /**
     * propertyType
     * indicates new property type to be replaced by current mortgage
     * data type - String
     * */
    var propertyType: String? = null,

    /**
     * propertyUse
     * indicates changed use of property
     * data type - String
     * */
    var propertyUse: String? = null

)
