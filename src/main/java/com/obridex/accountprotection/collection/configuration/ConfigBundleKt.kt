/*
 * Helpers for waiting on a coroutine result with a time limit and for keeping lists of
 * ConfigurationKey in a Bundle. saveChanges stores each key as its ordinal, and loadChanges maps
 * the integers back through ConfigurationKey.values(), so the writing and reading sides must share
 * the same enum order.
 */
package com.obridex.accountprotection.collection.configuration

import android.os.Bundle
import com.obridex.accountprotection.collection.configuration.ConfigurationManager.ConfigurationKey
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The elvis operator also swaps a null result from the Deferred for default, not only a timeout.
 */
suspend fun <T> awaitWithTimeout(deferred: Deferred<T>, timeoutMillis: Long, default: T): T =
    withTimeoutOrNull(timeoutMillis) { deferred.await() } ?: default

fun saveChanges(bundle: Bundle, key: String, items: ArrayList<ConfigurationKey>) {
    val intList = ArrayList<Int>()
    for (item in items) {
        intList.add(item.ordinal)
    }
    bundle.putIntegerArrayList(key, intList)
}

fun loadChanges(bundle: Bundle, key: String): ArrayList<ConfigurationKey> {
    val intList = bundle.getIntegerArrayList(key)
    val list = ArrayList<ConfigurationKey>()
    // A missing key gives an empty list, and an integer outside the enum range throws.
    intList?.forEach { index ->
        list.add(ConfigurationKey.values()[index])
    }
    return list
}

/**
 * The changed configuration keys that the bundle holds under key (see loadChanges).
 */
fun Bundle.getDataChangesList(key: String): ArrayList<ConfigurationKey> = loadChanges(this, key)
