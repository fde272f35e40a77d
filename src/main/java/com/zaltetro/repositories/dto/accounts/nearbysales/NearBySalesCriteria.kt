/*
 * Collects search parameters for nearby comparable sales and turns them into string key-value
 * pairs. Bedroom and bathroom counts are stored as strings, while integer views parse them and
 * write back only positive counts. Four keys are always present; the optional filters are added
 * only when set.
 */
package com.zaltetro.repositories.dto.accounts.nearbysales

data class NearBySalesCriteria(
    var locationId: String = "",
    var state: String = "",
    var radiusInMiles: Int = 10,
    var bedrooms: String? = null,
    var bathrooms: String? = null,
    var timeInMonths: Int = 12,
    var minHeatedSquareFootage: Int? = null,
    var maxHeatedSquareFootage: Int? = null,
    var maxResults: Int = 10
) {
    // The bedroom/bathroom boxes as numbers: 0 ("Any") or null leaves the filter out.
    var maxNumberOfBedrooms: Int?
        get() = bedrooms?.toIntOrNull()
        set(value) { bedrooms = value?.takeIf { it > 0 }?.toString() }

    var minNumberOfBathrooms: Int?
        get() = bathrooms?.toIntOrNull()
        set(value) { bathrooms = value?.takeIf { it > 0 }?.toString() }

    /**
     * Example: the defaults plus bedrooms "3" give five entries, with radiusInMiles "10" and
     * timeInMonths "12". Bedroom text that does not parse as a number still passes through
     * unchanged.
     */
    fun toMap() : Map<String, String> {
        val map = mutableMapOf("locationId" to this.locationId,
            "state" to this.state,
            "radiusInMiles" to this.radiusInMiles.toString(),
            "timeInMonths" to this.timeInMonths.toString()
            )

        this.bedrooms?.let {
            map.put("bedrooms", it)
        }

        this.bathrooms?.let {
            map.put("bathrooms", it)
        }

        this.minHeatedSquareFootage?.let {
            map.put("minHeatedSquareFootage", it.toString())
        }

        this.maxHeatedSquareFootage?.let {
            map.put("maxHeatedSquareFootage", it.toString())
        }

        return map
    }
}
