package com.obridex.accountprotection.api

import androidx.annotation.Keep

/**
 * Optional details sent with an action event.
 */
@Keep
data class ActionEventOptions(
    val correlationId: String? = null,
    val claimUserId: String? = null,
    val referenceUserId: String? = null,
)
