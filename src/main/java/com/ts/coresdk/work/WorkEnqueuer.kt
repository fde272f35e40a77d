/*
 * Schedules a Worker class to run once through WorkManager, held back until a network connection
 * is available, with optional input data.
 */
package com.ts.coresdk.work

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker

object WorkEnqueuer {


    /**
     * Shared by every request: the work waits until the device has a connected network of any
     * type.
     */
    private val networkConstraints: Constraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()

    fun <T : Worker> enqueueWork(context: Context, type: Class<T>,  inputData: Data?) {

        val builder = OneTimeWorkRequest.Builder(type)
            .setConstraints(networkConstraints)

        inputData?.let {
            builder.setInputData(inputData)
        }

        val work = builder.build()

        // No unique name is given, so each call enqueues a separate request, and repeated calls
        // add duplicate work.
        WorkManager.getInstance(context.applicationContext).enqueue(work)
    }
}
