package com.obridex.accountprotection

import androidx.annotation.Keep

/**
 * What a triggered action returns: the token the risk service issued for it.
 */
@Keep
interface TransmitSecurityTriggerActionResponse {
    fun token(): String
}
