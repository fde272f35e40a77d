/*
 * Runs a background job that sends one tracking event to a repository and mirrors selected events
 * to Firebase Analytics. workRequest turns the event DTO into JSON under "data", together with the
 * rendering flag. doWork parses the JSON back, logs the event through the repository, and then
 * maps it. A "Page View" with a step name becomes a screen_view, and form events become snake_case
 * Firebase events. The repository result alone decides between success and retry.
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
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.zaltetro.repositories.AuthStateRepository
import com.zaltetro.repositories.PhoenixRepository
import com.zaltetro.repositories.dto.phoenix.track.EventRequestDto
import java.util.Locale
import okhttp3.HttpUrl.Companion.toHttpUrl

class PhoenixEventWorker (context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val context = applicationContext
        val repository = PhoenixRepository(
            context = context,
            authStateRepository = AuthStateRepository(
                10L,
                "https://auth.zaltetro.com".toHttpUrl()
            ),
            baseUrl = "https://www.zaltetro.com".toHttpUrl()
        )
        // This undoes the toJson in workRequest, so both sides must use the "data" key and the
        // same DTO class.
        val phoenixEventDto =
            Gson().fromJson(inputData.getString("data"), EventRequestDto::class.java)

        // Defaults to false when the key is absent and is used only to build the Firebase bundle
        // below.
        val useNewLendEndpoint =
            inputData.getBoolean("isNativelyRendered", false)

        val succeeded = repository.logPhoenixEvent(phoenixEventDto)

        // Only page views that carry a step-name are mirrored; for example, step-name "income"
        // gives screen_name "income_viewed" with screen_class "SpringActivity".
        if(phoenixEventDto.name == "Page View" && phoenixEventDto.properties?.containsKey("step-name") == true){
            with(Bundle()){
                putString("screen_name","${phoenixEventDto.properties?.getOrElse("step-name") { "" }}_viewed")
                putString("screen_class","SpringActivity")
                FirebaseAnalytics.getInstance(applicationContext).logEvent("screen_view",this)
            }
        }
        else if (phoenixEventDto.name == "Form Posted" || phoenixEventDto.name == "Form Start" || phoenixEventDto.name.contains(
                "Form Engagement"
            )){

            // Any name containing "Form Engagement" becomes form_engagement; otherwise "Form
            // Posted" becomes "form_posted" and "Form Start" becomes "form_start". Locale.ROOT
            // keeps the lowercasing the same on every device locale.
            val eventName = if (phoenixEventDto.name.contains("Form Engagement"))
                "form_engagement"
            else
                phoenixEventDto.name.lowercase(Locale.ROOT).replace(" ", "_")
            FirebaseAnalytics.getInstance(applicationContext).logEvent(
                eventName,
                phoenixEventDto.getFirebaseTrackingBundle(useNewLendEndpoint)
            )
        }

        // The Firebase event has already been logged in this run, so each retry logs it to
        // Firebase again.
        return if(succeeded) Result.success() else Result.retry()
    }

    companion object{
        fun workRequest(
            phoenixEventDto: EventRequestDto,
            isNativelyRendered: Boolean,
        ): WorkRequest =
            OneTimeWorkRequestBuilder<PhoenixEventWorker>().apply {
                // WorkManager limits the size of input Data, so a very large serialized event
                // makes build throw.
                setInputData(
                    Data.Builder()
                        .putString("data", Gson().toJson(phoenixEventDto))
                        .putBoolean("isNativelyRendered", isNativelyRendered)
                        .build()
                )
                // Keeps the job queued until a network is connected.
                setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
            }.build()
    }
}
