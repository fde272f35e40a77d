/*
 * Adapts the two-argument key function to index-only lookup by passing it index and items[index].
 */
package com.zaltetro.ui.screens.creditcard

internal class IndexedItemKey1(
    private val key: (Int, Any?) -> Any,
    private val items: List<*>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
