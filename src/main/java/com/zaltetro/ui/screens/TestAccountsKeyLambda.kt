/*
 * Adapts a two-argument key function into an index-only one by looking up the item at that index.
 */
package com.zaltetro.ui.screens

internal class TestAccountsKeyLambda(private val key: (Int, Any?) -> Any?, private val items: List<Any?>) : Function1<Int, Any?> {

    override fun invoke(index: Int): Any? = key(index, items.get(index))
}
