/*
 * Runs a background WorkManager job that sends one "ash session" request for a click session.
 * workRequest packs the caller's values into the job's input Data under the companion keys and
 * holds the job until a network is connected. doWork reads the same keys back and builds the
 * repository from the OAuth base URL in that input. It then assembles a user agent from device
 * build fields and the advertising ID, finds a local IPv4 address, and hands the request to the
 * repository. A missing OAuth URL or click session ID ends the job for good, while a false result
 * from the repository asks WorkManager to retry.
 */
package com.zaltetro.workers

import android.content.Context
import android.os.Build
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkRequest
import androidx.work.WorkerParameters
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.zaltetro.repositories.AuthStateRepository
import com.zaltetro.repositories.LTApiRepository
import com.zaltetro.repositories.dto.ash.AshSessionRequestDto
import java.net.Inet4Address
import java.net.NetworkInterface
import okhttp3.HttpUrl.Companion.toHttpUrl

class GenerateAshSessionWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        // A new repository is built on every run; if the OAuth base URL key is absent, the elvis
        // returns failure from doWork before any network call is made.
        val repository = LTApiRepository(
            context = applicationContext,
            oauthTokenRepository = AuthStateRepository(
                10L,
                inputData.getString(KEY_OAUTH_SERVICE_BASE_URL)?.toHttpUrl()
                    ?: return Result.failure()
            ),
            baseUrl =  "https://api.zaltetro.com".toHttpUrl()
        )

        // This Play services lookup blocks, so it is called here inside the worker's coroutine and
        // not on the main thread.
        val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(applicationContext)
        // The result looks like "ZalteTroAndroidApp (android; <release>; <maker>; <model>;)
        // appver=6.17; adid=<id>". It ends in "adid=" when the advertising ID is null.
        val userAgent = "ZalteTroAndroidApp" +
                " (android; ${Build.VERSION.RELEASE}; ${Build.MANUFACTURER}; ${Build.MODEL}" +
                ";) appver=6.17; " +
                "adid=${adInfo.id ?: ""}"

        // The click session ID is required because it is used twice, as the repository argument
        // and as mobileAppSessionId in the body; if it is missing the job fails and is not
        // retried.
        val clickSessionId = inputData.getString(KEY_CLICK_SESSION_ID)
            ?: return Result.failure()
        // The other input fields may be null, since getString returns null for absent keys, and
        // they are passed through unchanged.
        val request = AshSessionRequestDto(
            mtaId = inputData.getString(KEY_MTAID),
            partner = inputData.getString(KEY_PARTNER),
            url = inputData.getString(KEY_URL),
            referrer = inputData.getString(KEY_REFERRER),
            userAgent = userAgent,
            userIp = getIpv4HostAddress(),
            mobileAppSessionId = clickSessionId,
            anonymousId = inputData.getString(KEY_FIREBASE_INSTALLATION_ID),
        )
        val succeeded = repository.generateAshSession(
            clickSessionId = clickSessionId,
            ashSessionRequest = request
        )
        // Retry lets WorkManager run doWork again later with the same input, so each attempt
        // rebuilds the request from scratch.
        return if(succeeded) Result.success() else Result.retry()
    }

    private fun getIpv4HostAddress(): String {
        NetworkInterface.getNetworkInterfaces()?.toList()?.map { networkInterface ->
            networkInterface.inetAddresses?.toList()?.find {
                !it.isLoopbackAddress && it is Inet4Address
            }?.let { return it.hostAddress }
        }
        return ""
    }

    companion object {
        /**
         * These keys are shared by workRequest and doWork, so a key changed on one side makes the
         * other read null.
         */
        private const val KEY_MTAID = "mtaid"
        private const val KEY_PARTNER = "partner"
        private const val KEY_URL = "url"
        private const val KEY_REFERRER = "referrer"
        private const val KEY_CLICK_SESSION_ID = "click_session_id"
        private const val KEY_OAUTH_SERVICE_BASE_URL = "oauth_service_base_url"
        private const val KEY_FIREBASE_INSTALLATION_ID = "firebase_installation_id"

        /**
         * Builds a one-shot request; a null url or referrer is stored as null and read back as
         * null in doWork.
         */
        fun workRequest(
            clickSessionId: String,
            mtaId: String,
            partner: String,
            url: String?,
            referrer: String?,
            firebaseInstallationId: String,
            oauthTokenServiceBaseUrl: String
        ): WorkRequest = OneTimeWorkRequestBuilder<GenerateAshSessionWorker>().apply {
            setInputData(
                Data.Builder()
                    .putString(KEY_MTAID, mtaId)
                    .putString(KEY_PARTNER, partner)
                    .putString(KEY_URL, url)
                    .putString(KEY_REFERRER, referrer)
                    .putString(KEY_CLICK_SESSION_ID, clickSessionId)
                    .putString(KEY_FIREBASE_INSTALLATION_ID, firebaseInstallationId)
                    .putString(KEY_OAUTH_SERVICE_BASE_URL, oauthTokenServiceBaseUrl)
                    .build()
            )
            // Keeps the job queued until some network is connected, so no attempt is spent while
            // offline.
            setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
        }.build()
    }
}
