/*
 * Gives every index a null content type, after reading items at it.
 */
package com.zaltetro.ui.screens.signup

class ItemsIndexedContentType(
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        items[p1]
        return null
    }
}
