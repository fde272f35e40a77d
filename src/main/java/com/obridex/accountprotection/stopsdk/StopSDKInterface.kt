/*
 * Internal contract for whatever stops the SDK; it declares only stopSDK.
 */
package com.obridex.accountprotection.stopsdk

internal interface StopSDKInterface {
    fun stopSDK()
}
