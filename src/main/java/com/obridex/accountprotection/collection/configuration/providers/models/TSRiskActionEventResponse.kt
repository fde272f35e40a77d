package com.obridex.accountprotection.collection.configuration.providers.models

import androidx.annotation.Keep

/**
 * The risk service's answer to posted events: the token for the action among them.
 */
@Keep
data class TSRiskActionEventResponse(val actionToken: String?)
