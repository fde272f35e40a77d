/*
 * Gives every index a null content type after reading items[index], so an out-of-range index
 * throws.
 */
package com.zaltetro.ui.screens.creditcard

internal class IndexedItemContentType1(
    private val items: List<*>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        @Suppress("UNUSED_EXPRESSION") items[index]
        return null
    }
}
