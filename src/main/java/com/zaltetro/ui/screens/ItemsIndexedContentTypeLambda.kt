/*
 * Gives every index a null content type, after reading items[index].
 */
package com.zaltetro.ui.screens

class ItemsIndexedContentTypeLambda(internal val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items.get(index)
        return null
    }
}
