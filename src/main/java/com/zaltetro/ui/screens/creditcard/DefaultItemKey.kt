/*
 * Key function that returns null for every item it receives.
 */
package com.zaltetro.ui.screens.creditcard

private object DefaultItemKey : (Any?) -> Any? {
    override fun invoke(position: Any?): Any? {
        return null
    }
}
