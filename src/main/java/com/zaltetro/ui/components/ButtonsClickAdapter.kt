/*
 * Wraps a no-argument callback so invoking this object runs it.
 */
package com.zaltetro.ui.components

class ButtonsClickAdapter(
    private val callback: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
