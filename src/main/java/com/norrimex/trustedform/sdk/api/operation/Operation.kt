/*
 * Holds an operation's id, type, model object and timestamp, all private.
 */
package com.norrimex.trustedform.sdk.api.operation

class Operation(
    private val id: String,
    private val type: OperationType,
    private val model: Any,
    private val timestamp: Long,
)
