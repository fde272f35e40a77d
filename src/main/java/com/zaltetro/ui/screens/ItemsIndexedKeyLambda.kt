/*
 * Builds a lazy-list key for an index by passing the index and items[index] to key.
 */
package com.zaltetro.ui.screens

class ItemsIndexedKeyLambda(internal val key: (Int, Any?) -> Any, internal val items: List<Any?>) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key.invoke(index, items.get(index))
    }
}
