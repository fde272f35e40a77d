/*
 * Five operation kinds; each executor here answers isApplicable for exactly one.
 */
package com.norrimex.trustedform.sdk.api.operation

enum class OperationType {
    OptIn, OptOut, Screenshot, Submit, Event
}
