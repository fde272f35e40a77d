/*
 * Queues and runs a background job that sends one analytics event to a backend and mirrors it to
 * Firebase Analytics. workRequest stores the event, an endpoint flag and optional extra properties
 * as JSON strings in the input data, and it requires a connected network. doWork reads these back
 * and merges the extras into the event's properties. It posts the event through one of two
 * repository calls, then logs either a screen view or a generic Firebase event.
 */
package com.zaltetro.workers

import android.content.Context
import android.os.Bundle

import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkRequest
import androidx.work.WorkerParameters

import com.google.common.reflect.TypeToken
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.zaltetro.repositories.AuthStateRepository
import com.zaltetro.repositories.LTApiRepository
import com.zaltetro.repositories.dto.symphony.SymphonyEventDto

import okhttp3.HttpUrl.Companion.toHttpUrl

import timber.log.Timber

class SymphonyEventWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {
    companion object {

        /**
         * @param symphonyEventDto => symphony event data
         * @param isSymphonyEvent => this value determines which end point to use
         * @param additionalParams => this are addition properties to be added on event payload.
         */
        fun workRequest(
            symphonyEventDto: SymphonyEventDto,
            isSymphonyEvent: Boolean,
            additionalParams: Map<String, Any>? = null,
        ): WorkRequest =
            OneTimeWorkRequestBuilder<SymphonyEventWorker>().apply {
                // These keys must match the ones doWork reads. A null map is stored as an empty
                // string, which doWork treats as no extras.
                setInputData(
                    Data.Builder().putString("data", Gson().toJson(symphonyEventDto))
                        .putBoolean("isSymphonyEvent", isSymphonyEvent)
                        .putString("additionalParams", if (additionalParams != null) Gson().toJson(additionalParams) else "")
                        .build(),
                )
                setConstraints(
                    Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build(),
                )
            }.build()
    }

    override suspend fun doWork(): Result {
        val appContext = applicationContext
        val ltApiRepository =
            LTApiRepository(
                context = appContext,
                oauthTokenRepository = AuthStateRepository(10L, "https://auth.company.example".toHttpUrl()),
                baseUrl = "https://api.company.example".toHttpUrl(),
            )
        try {
            // A missing flag defaults to true, which selects logEvent.
            val isSymphonyEvent = inputData.getBoolean("isSymphonyEvent", true)
            val additionalParamsString = inputData.getString("additionalParams") ?: ""
            val additionalParams: Map<String, *>? =
                if (additionalParamsString.isNotEmpty()) {
                    // The TypeToken keeps the generic map type so that Gson can rebuild the map,
                    // and it restores numeric values as Double.
                    val type = object : TypeToken<Map<String, Any>>() {}.type
                    Gson().fromJson(additionalParamsString, type)
                } else {
                    null
                }
            val symphonyEvent = Gson().fromJson(inputData.getString("data"), SymphonyEventDto::class.java)
            val symphonyEventJson = Gson().toJsonTree(symphonyEvent).asJsonObject
            if (additionalParams != null && additionalParams.isNotEmpty()) {
                // Each extra is written into "properties" as its toString, replacing any key with
                // the same name. For example, 5 becomes "5.0" after the JSON round trip.
                additionalParams.forEach { (key, value) ->
                    symphonyEventJson.getAsJsonObject("properties").addProperty(key, value.toString())
                }
            }
            val done =
                if (isSymphonyEvent) {
                    ltApiRepository.logEvent(symphonyEventJson, symphonyEvent.properties.clickSessionId)
                } else {
                    ltApiRepository.rrxLogEvent(symphonyEventJson, symphonyEvent.properties.clickSessionId)
                }

            val symphonyPageName = symphonyEvent.properties.eventName
            // Only view events whose name contains "Page" become Firebase screen views. All other
            // events are logged under their event type with the DTO's own bundle.
            if (symphonyEvent.eventType == "ViewEvent" && symphonyPageName != null && symphonyPageName.contains("Page")) {
                val bundle =
                    Bundle().apply {
                        putString(FirebaseAnalytics.Param.SCREEN_NAME, symphonyEvent.properties.eventName)
                        putString(FirebaseAnalytics.Param.SCREEN_CLASS, "SpringActivity")
                    }
                FirebaseAnalytics.getInstance(applicationContext).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
            } else {
                FirebaseAnalytics.getInstance(applicationContext).logEvent(symphonyEvent.eventType, symphonyEvent.toBundle())
            }

            // Firebase logging runs before this check, so a retried run logs the event to Firebase
            // again.
            return if (done) Result.success() else Result.retry()
        } catch (ex: Exception) {
            Timber.e(ex)
            // Any exception ends the job as success, so the error is only logged and the work is
            // not retried.
            return Result.success()
        }
    }
}
