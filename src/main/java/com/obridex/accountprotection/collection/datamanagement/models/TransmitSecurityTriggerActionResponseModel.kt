/*
 * Wraps the action token string from a server response and returns it unchanged from the response
 * interface's token accessor.
 */
package com.obridex.accountprotection.collection.datamanagement.models

import androidx.annotation.Keep

import com.obridex.accountprotection.TransmitSecurityTriggerActionResponse

@Keep
class TransmitSecurityTriggerActionResponseModel(private val token: String) :
    TransmitSecurityTriggerActionResponse {
    override fun token(): String {
        return token
    }
}
