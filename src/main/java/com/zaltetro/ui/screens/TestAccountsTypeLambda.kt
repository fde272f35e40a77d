/*
 * Returns null for every index after reading the item at that index.
 */
package com.zaltetro.ui.screens

internal class TestAccountsTypeLambda(private val items: List<Any?>) : Function1<Int, Any?> {

    override fun invoke(index: Int): Any? {
        items.get(index)
        return null
    }
}
