/*
 * Direction of a credit factor's movement. CreditFactor defaults to NO_CHANGE.
 */
package com.zaltetro.models.creditFactor

enum class CreditFactorChange {
    NEGATIVE_CHANGE,
    POSITIVE_CHANGE,
    NO_CHANGE
}
