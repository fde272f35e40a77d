package com.zaltetro.repositories.dto.accounts.confirmAccount

/**
 * Unlike Mortgage, these fields are val. Change an address with copy(), which leaves the original
 * instance as it was.
 */
data class PropertyAddress(

    /**
     * city
     * indicates new dirty City
     * data type - String
     * */
    val city: String? = null,

    /**
     * state
     * indicates new dirty homeState
     * data type - String
     * */
    val state: String? = null,

    /**
     * street
     * indicates new dirty Street
     * data type - String
     * */
    val street: String? = null,

    /**
     * zipCode
     * indicates new dirty zipCode
     * data type - String
     * */
    val zipCode: String? = null

)
