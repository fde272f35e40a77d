/*
 * Single-method interface turning a nullable Double into a nullable String.
 */
package com.zaltetro.util

fun interface Formatter {
    operator fun invoke(value: Double?): String?
}
