/*
 * Wraps the single s3_upload_url string, marked @Keep so code shrinking leaves it in place.
 */
package com.norrimex.trustedform.sdk.api.data.model.response

import androidx.annotation.Keep

data class PostScreenshotResponse(
    @Keep
    val s3_upload_url: String
)
