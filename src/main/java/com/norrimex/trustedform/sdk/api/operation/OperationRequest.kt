/*
 * Marker interface with no members; executors cast it to concrete request classes.
 */
package com.norrimex.trustedform.sdk.api.operation

interface OperationRequest
