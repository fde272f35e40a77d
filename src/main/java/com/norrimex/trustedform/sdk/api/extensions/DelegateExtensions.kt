package com.norrimex.trustedform.sdk.api.extensions

import kotlin.properties.ObservableProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Invoke a [callback] and return delegate of [T] type when change has occurred
 *
 * @param initialValue [T]
 * @param callback [Function1]
 * @return [ReadWriteProperty]
 */
inline fun <T : Any> callbackDelegate(
    initialValue: T,
    crossinline callback: (T) -> Unit
): ReadWriteProperty<Any?, T> = object : ObservableProperty<T>(initialValue) {
    // Runs after every assignment, even when the new value equals the old one.
    override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
        callback(newValue)
    }
}

/**
 * Vetoable implementation for custom delegates
 *
 * @param initialValue [T]
 * @param callback [Function1]
 * @return [ReadWriteProperty]
 */
inline fun <T : Any> vetoableDelegate(
    initialValue: T,
    crossinline callback: (T) -> Unit
): ReadWriteProperty<Any?, T> = object : ObservableProperty<T>(initialValue) {
    // Rejects an equal value, so the callback fires only on real changes and the stored value is
    // left untouched.
    override fun beforeChange(property: KProperty<*>, oldValue: T, newValue: T): Boolean {
        val changed = oldValue != newValue
        if (changed) callback(newValue)
        return changed
    }
}
