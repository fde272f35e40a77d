/*
 * Stores pending operations in SharedPreferences and retries them from a timer that fires every
 * second, each tick launching send on the given scope. send takes the first stored operation not
 * already in flight and passes it to the first executor that accepts its type, marking it ongoing
 * while the flow runs. On error the operation only loses its in-flight mark and stays stored for a
 * later tick. On success it is deleted from storage, and for screenshots the saved file is removed
 * too.
 */
package com.norrimex.trustedform.sdk.api

import android.content.Context
import android.content.SharedPreferences

import com.norrimex.trustedform.sdk.R
import com.norrimex.trustedform.sdk.api.data.model.request.EventRequest
import com.norrimex.trustedform.sdk.api.data.model.request.ScreenshotRequest
import com.norrimex.trustedform.sdk.api.data.service.ScreenshotService
import com.norrimex.trustedform.sdk.api.extensions.addOperation
import com.norrimex.trustedform.sdk.api.extensions.getOperations
import com.norrimex.trustedform.sdk.api.extensions.removeOperation
import com.norrimex.trustedform.sdk.api.operation.OperationExecutor
import com.norrimex.trustedform.sdk.api.operation.OperationRequest
import com.norrimex.trustedform.sdk.api.operation.OperationType

import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.Serializable

import timber.log.Timber

internal class OfflineQueue(
    private val context: Context,
    private val coroutineScope: CoroutineScope,
    private val sharedPreferences: SharedPreferences,
    private val screenshotService: ScreenshotService,
    private val executors: List<OperationExecutor>
) {

    /**
     * Requests whose executor flow is still running, compared by data-class equality with stored
     * entries so overlapping ticks do not start the same operation twice.
     */
    private val ongoingRequests: MutableList<QueueRequest> = mutableListOf()
    val ongoingRequestList: List<QueueRequest>
        get() = ongoingRequests

    companion object {
        private const val TAG = "TrustedForm"
    }

    init {
        // Try to send one pending operation every second
        Timer().schedule(object : TimerTask() {
            override fun run() {
                // Each tick starts a new coroutine without waiting for earlier ones, so several
                // send calls can run at once.
                coroutineScope.launch { send() }
            }
        }, 0L, 1000L)
    }

    fun add(queueRequest: QueueRequest) {
        Timber.wtf("")
        Timber
            .tag("[$TAG]")
            .d(context.getString(R.string.log_offline_queue_operation_added, queueRequest.log))
        sharedPreferences.addOperation(queueRequest)
    }

    suspend fun send() {
        val request = sharedPreferences
            .getOperations()
            .firstOrNull { !ongoingRequests.contains(it) }
        if (request == null) {
            return
        }

        // If no executor applies, the request is never marked ongoing and the chain ends at null,
        // so it is picked again on the next tick.
        executors
            .firstOrNull { it.isApplicable(request.requestType) }
            ?.also { ongoingRequests.add(request) }
            ?.execute(request.requestModel as OperationRequest)
            ?.catch {
                Timber
                    .tag("[$TAG]")
                    .d(context.getString(R.string.log_offline_queue_operation_error, request.log))
                // Only the in-flight mark is cleared; the stored operation remains for the next
                // retry.
                ongoingRequests.remove(request)
            }
            ?.collect {
                Timber
                    .tag("[$TAG]")
                    .d(context.getString(R.string.log_offline_queue_operation_consumed, request.log))
                ongoingRequests.remove(request)
                sharedPreferences.removeOperation(request)
                if (request.requestType == OperationType.Screenshot) {
                    screenshotService.removeScreenshot((request.requestModel as ScreenshotRequest).path)
                }
            }
    }

    @Serializable
    data class QueueRequest(
        val requestType: OperationType,
        @Polymorphic val requestModel: Any
    ) {
        /**
         * A non-event request logs just its type name; an EventRequest with type "click" logs the
         * type name followed by "(click)".
         */
        val log: String
            get() = (requestType.toString()
                    + ((requestModel as? EventRequest)?.type
                ?.let { "($it)" }
                    ?: ""))
    }

}
