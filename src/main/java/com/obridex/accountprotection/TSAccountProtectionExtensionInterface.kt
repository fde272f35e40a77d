package com.obridex.accountprotection

import androidx.annotation.Keep

/**
 * Actions of TSAccountProtectionExtension: stopSDK turns off all features of the SDK.
 */
@Keep
interface TSAccountProtectionExtensionInterface {
    fun stopSDK()
}
