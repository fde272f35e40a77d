/*
 * Looks up items[index] and hands it to key with its index; an out-of-range index throws first.
 */
package com.zaltetro.ui.screens.creditcard

internal class IndexedItemKey3(
    private val key: (Int, Any?) -> Any,
    private val items: List<*>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
