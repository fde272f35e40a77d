/*
 * Contract for executors: each claims OperationType values, then runs a request as a Flow.
 */
package com.norrimex.trustedform.sdk.api.operation

import kotlinx.coroutines.flow.Flow

interface OperationExecutor {

    fun isApplicable(type: OperationType): Boolean

    fun execute(requestModel: OperationRequest): Flow<Any?>
}
