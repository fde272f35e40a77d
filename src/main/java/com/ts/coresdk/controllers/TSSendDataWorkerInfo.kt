package com.ts.coresdk.controllers

import androidx.work.Worker

/**
 * The worker that sends buffered data when the buffer interval passes, and the input key under
 * which it gets the subsystem name of the module to sync.
 */
data class TSSendDataWorkerInfo(val workerClass: Class<out Worker>, val inputKey: String)
