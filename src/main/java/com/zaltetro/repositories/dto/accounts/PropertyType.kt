/*
 * Maps stored property type codes to display names, and type() resolves a code back to its entry.
 */
package com.zaltetro.repositories.dto.accounts

enum class PropertyType(val value: String, val displayName: String) {
    SINGLE_FAMILY_HOME(value = "SINGLEFAMDET", displayName = "Single family home"),
    TOWNHOME(value = "SINGLEFAMATT", displayName = "Townhome"),
    CONDO(value = "LOWRISECONDO", displayName = "Condo"),
    MULTI_FAMILY_DWELLING(value = "2TO4UNITFAM", displayName = "Multi family dwelling"),
    MOBILE(value = "MOBILEPERMANENT", displayName = "Mobile/Manufactured home");

    companion object {
        /**
         * Compares against each code in declaration order, ignoring case, so "lowrisecondo" gives
         * CONDO; a null or unknown code gives null.
         */
        fun type(value: String?): PropertyType? {
            return PropertyType.values().find { it.value.equals(value, ignoreCase = true) }
        }
    }
}
