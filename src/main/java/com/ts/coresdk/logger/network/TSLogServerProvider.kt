/*
 * Uploads locally stored log rows to a remote log service through a Retrofit interface built by
 * TSNetworkManager. Both sync entry points lead into one routine, and a single row is sent as a
 * one-item list. Each upload builds a JSON metadata header, a timestamp in seconds and a signature
 * over path, timestamp and secret, then enqueues the POST and only logs the outcome. Exceptions
 * while building the request are caught inside that routine.
 */
package com.ts.coresdk.logger.network

import android.content.Context
import android.os.Build
import android.util.Base64
import androidx.annotation.Keep
import com.google.gson.Gson
import com.ts.coresdk.ITSModuleInfo
import com.ts.coresdk.TSCall
import com.ts.coresdk.TSCallback
import com.ts.coresdk.TSLog
import com.ts.coresdk.TSNetworkManager
import com.ts.coresdk.TSNetworkResponse
import com.ts.coresdk.controllers.TSDataSyncServer
import com.ts.coresdk.logger.db.TSLogEntity
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.concurrent.TimeUnit
import kotlin.text.Charsets
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

class TSLogServerProvider(val context: Context) : TSDataSyncServer<TSLogEntity, Void> {
    companion object {
        private const val SDK_VERSION = "1.0.8"
    }

    @Keep
    interface TSLogApiService {
        @POST("/log/v{n}/client/{key-name}/{system}/{sub-system}")
        fun sendLogs(
            @Header("X-TSEC-Metadata") metadata: String,
            @Header("X-TSEC-Timestamp") timeStamp: Long,
            @Header("X-TSEC-Signature") signature: String,
            @Body serverLogs: ServerLogs,
            @Path("n") apiVersion: Int,
            @Path("key-name") key: String,
            @Path("system") system: String,
            @Path("sub-system") subSystem: String,
        ):TSCall<Void>
    }

    /**
     * The signature is base64 of the lowercase hex SHA-256 of path, timestamp and secret joined in
     * that order; any exception yields an empty string instead of stopping the upload.
     */
    private fun createSignature(path: String, secret: String, timeStamp: Long): String {
        return runCatching { base64Encode(sha256Hex(path + timeStamp + secret)) }.getOrDefault("")
    }

    private fun sha256Hex(input: String): String {
        val bytes = input.toByteArray(charset = Charsets.UTF_8)
        val mDigest = MessageDigest.getInstance("SHA-256").digest(bytes)
        var input = ""
        (mDigest.indices).forEach {
            // %02x gives two hex digits per byte, and negative bytes print unsigned (-1 becomes
            // ff), so a 32-byte digest becomes 64 characters.
            input += "%02x".format(mDigest[it])
        }
        return input
    }

    private fun base64Encode(input: String): String {
        val bytes = input.toByteArray(charset = Charsets.UTF_8)
        // NO_WRAP keeps the output on one line, so it can be used as a header value.
        return Base64.encode(bytes, Base64.NO_WRAP).toString(StandardCharsets.UTF_8)
    }

    /**
     * Batch entry point from TSDataSyncServer; it hands the list straight to sendLogs2.
     */
    override fun sendDataToServer(
        logs: List<TSLogEntity>,
        storagePath: Void?,
        module: ITSModuleInfo
    ) {
        sendLogs2(logs, storagePath, module)
    }

    /**
     * Single-row entry point; it reaches the same batch path through sendLogEntry.
     */
    override fun sendDataToServer(log: TSLogEntity, storagePath: Void?, module: ITSModuleInfo) {
        sendLogEntry(log, storagePath, module)
    }

    private fun sendLogs2(
        logs: List<TSLogEntity>,
        storagePath: Void?,
        module: ITSModuleInfo,
    ) {
        // Any exception here, including from client creation, is caught and dropped, so callers
        // get no failure signal.
        runCatching {
                val logServerProvider =
                    TSNetworkManager.create(
                        context,
                        module,
                        "https://logs.example",
                        module.endpointIgnoreList(context),
                        TSLogApiService::class.java,
                    )
                // If create returns null, nothing is sent.
                logServerProvider?.let { apiService ->
                    val timeStamp: Long = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
                    // The signature is computed over this string, so it has to stay in step with
                    // the @Path values passed to sendLogs below.
                    val endpoint =
                        "/log/v2/client/key1/mobile/${module.subSystemName()}"

                    // If serialization fails, the header is sent as an empty string.
                    val metadata = runCatching {
                        Gson().toJson(
                            ServerLogsMetaData(context.packageName, module.tenantID(), Build.VERSION.SDK_INT, SDK_VERSION, module.version(), "android"))
                    }.getOrNull() ?: ""
                    val signature = createSignature(
                        endpoint,
                        "YOUR_SIGNING_SECRET",
                        timeStamp,
                    )
                    val serverLogs = ServerLogs(ServerLogConverter.toServerLogs(context, module, logs))
                    // enqueue sends the request asynchronously, so this method returns before any
                    // response arrives; the outcome is only logged.
                    apiService.sendLogs(
                        metadata, timeStamp, signature, serverLogs, 2, "key1",
                        "mobile",
                        module.subSystemName(),
                    ).enqueue(
                        object : TSCallback<Void> {
                            // Errors are logged and not retried; the rows passed in are left
                            // untouched here.
                            override fun error(response: TSNetworkResponse<Void>) {
                                TSLog.e(context, module, response.toString(), null)
                            }

                            override fun success(response: TSNetworkResponse<Void>) {
                                TSLog.d(context, module, response.toString())
                            }
                        },
                    )
                }
            }
    }

    private fun sendLogEntry(
        log: TSLogEntity,
        storagePath: Void?,
        module: ITSModuleInfo,
    ) {
        sendLogs2(listOf(log), storagePath, module)
    }
}
