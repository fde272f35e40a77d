/*
 * Maps a list position to its item, then to that item's key.
 */
package com.zaltetro.ui.screens.creditcard

 class ItemKeyLambda(val key: (Any?) -> Any, val items: List<Any?>) : (Int) -> Any {
    operator override fun invoke(position: Int): Any {
        val item = items[position]
        return key(item)
    }
}
