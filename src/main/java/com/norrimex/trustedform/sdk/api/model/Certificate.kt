/*
 * Holds a certificate's id, consent text and creation time, and turns them into request objects
 * for events, opt-ins, opt-outs, screenshots and submissions. Each request getter builds a new
 * object on every read, stamped with the milliseconds elapsed since creationTime at that moment.
 */
package com.norrimex.trustedform.sdk.api.model

import com.norrimex.trustedform.sdk.api.data.model.request.EventRequest
import com.norrimex.trustedform.sdk.api.data.model.request.OptInRequest
import com.norrimex.trustedform.sdk.api.data.model.request.OptOutRequest
import com.norrimex.trustedform.sdk.api.data.model.request.ScreenshotRequest
import com.norrimex.trustedform.sdk.api.data.model.request.SubmitRequest

data class Certificate(
    val consentText: String,
    var certId: String,
    var creationTime: Long = 0,
) {

    /**
     * With the default creationTime of 0, this returns the full current epoch time in milliseconds
     * rather than an elapsed time.
     */
    val timePassedSinceCreation: Long
        get() = System.currentTimeMillis() - creationTime

    internal val eventRequest: EventRequest
        get() = EventRequest(certId, timePassedSinceCreation)

    internal val optInRequest: OptInRequest
        get() = OptInRequest(certId, timePassedSinceCreation, consentText)

    internal val optOutRequest: OptOutRequest
        get() = OptOutRequest(certId, timePassedSinceCreation, consentText)

    internal val screenshotRequest: ScreenshotRequest
        get() = ScreenshotRequest(certId, timePassedSinceCreation)

    internal val submitRequest: SubmitRequest
        get() = SubmitRequest(certId, timePassedSinceCreation, consentText)
}
