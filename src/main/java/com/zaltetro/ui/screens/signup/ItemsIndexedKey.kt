/*
 * Adapts an index-and-item key function into an index-only key lookup.
 */
package com.zaltetro.ui.screens.signup

class ItemsIndexedKey(
    private val key: (index: Int, item: Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(p1: Int): Any {
        return key.invoke(p1, items[p1])
    }
}
