/*
 * Holds mutable, nullable step fields; equality and hashing depend only on targetvalue, so
 * changing it while stored in a hash set breaks lookup.
 */
package com.zaltetro.repositories.dto.phoenix.form

data class RangeStep(
    var helptemplate: String? = null,
    var highrange: String? = null,
    var lowrange: String? = null,
    var slidertemplate: String? = null,
    var targetvalue: String? = null
) {

    // Steps are considered equal when their target values match
    override fun equals(other: Any?): Boolean {
        if (other === this) return true

        // The exact class check rejects null and subclasses.
        if (other?.javaClass != RangeStep::class.java) {
            return false
        }

        val otherStep = other as RangeStep
        return targetvalue == otherStep.targetvalue
    }

    override fun hashCode(): Int {
        // A null targetvalue hashes to 31, which agrees with equals treating two null targets as
        // equal.
        return (targetvalue?.hashCode() ?: 0) + 31
    }

}
