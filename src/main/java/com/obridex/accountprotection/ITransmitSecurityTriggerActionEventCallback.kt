package com.obridex.accountprotection

import androidx.annotation.Keep
import com.obridex.accountprotection.errors.TransmitSecurityAccountProtectionError

/**
 * Result of TSAccountProtection.triggerAction: the action token, or the error.
 */
@Keep
interface ITransmitSecurityTriggerActionEventCallback {
    fun onResponse(token: TransmitSecurityTriggerActionResponse)
    fun onFailed(error: TransmitSecurityAccountProtectionError)
}
