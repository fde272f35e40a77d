/*
 * Wraps the single ip string, marked @Keep so code shrinking leaves it in place.
 */
package com.norrimex.trustedform.sdk.api.data.model.response

import androidx.annotation.Keep

data class PublicIpResponse(
    @Keep
    val ip: String
)
