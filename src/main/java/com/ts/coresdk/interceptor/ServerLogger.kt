/*
 * Receives each line from OkHttp's HttpLoggingInterceptor and forwards it to TSLog.d with the
 * module info and a "Server " prefix.
 */
package com.ts.coresdk.interceptor

import android.content.Context
import com.ts.coresdk.ITSModuleInfo
import com.ts.coresdk.TSLog
import okhttp3.logging.HttpLoggingInterceptor

class ServerLogger(
    private val context: Context,
    private val moduleInfo: ITSModuleInfo,
) : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        TSLog.d(context, moduleInfo, "Server $message")
    }
}
