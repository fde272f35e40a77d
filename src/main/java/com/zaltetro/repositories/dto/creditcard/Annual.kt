/*
 * Annual value with its text, type and period, each possibly null.
 */
package com.zaltetro.repositories.dto.creditcard

data class Annual(
    val value:String?,
    val text:String?,
    val type:String?,
    val period:Period?
)
