/*
 * Holds the nullable fields sent when requesting a session.
 */
package com.zaltetro.repositories.dto.ash

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable writing and reading code.
 */
@Parcelize
data class AshSessionRequestDto(
    val mtaId: String?,
    val partner: String?,
    val url: String?,
    val referrer: String?,
    val userIp: String?,
    val userAgent: String?,
    val mobileAppSessionId : String?,
    val anonymousId : String?
):Parcelable
