/*
 * Maps a list position to its item, then to that item's content type.
 */
package com.zaltetro.ui.screens.creditcard

class ItemContentTypeLambda(val contentType: (Any?) -> Any?, val items: List<Any?>) :
    (Int) -> Any? {
   operator override fun invoke(position: Int): Any? {
        val item = items[position]
        return contentType(item)
    }
}
