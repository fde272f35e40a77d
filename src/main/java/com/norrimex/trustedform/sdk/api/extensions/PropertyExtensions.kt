package com.norrimex.trustedform.sdk.api.extensions

import android.content.SharedPreferences
import android.view.View
import android.view.ViewGroup

/**
 * Property forms of the getters in SharedPreferencesExtensions, ViewExtensions and ViewGroupExtensions. They
 * live in their own file because each has the same JVM signature as the function it reads.
 */
val SharedPreferences.token: String
    get() = getToken()

val SharedPreferences.APIUrl: String
    get() = getAPIUrl()

val View?.name: String
    get() = getName()

val ViewGroup.sensitiveFields: List<View>
    get() = getSensitiveFields()
