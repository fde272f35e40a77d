/*
 * Maps stored occupancy codes to display names, and use() resolves a code back to its entry.
 */
package com.zaltetro.repositories.dto.accounts

enum class PropertyUse(val value: String, val displayName: String) {
    PRIMARY(value = "OWNEROCCUPIED", displayName = "Primary Residence"),
    SECONDARY(value = "SECONDHOME", displayName = "Secondary Home"),
    INVESTMENT(value = "INVESTMENTPROPERTY", displayName = "Investment Property");

    companion object {
        /**
         * The match ignores case, so "secondhome" gives SECONDARY; null or unmatched input gives
         * null.
         */
        fun use(value: String?): PropertyUse? {
            return PropertyUse.values().find { it.value.equals(value, ignoreCase = true) }
        }
    }
}
