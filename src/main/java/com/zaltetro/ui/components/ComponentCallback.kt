package com.zaltetro.ui.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.google.android.material.textview.MaterialTextView
import com.zaltetro.viewmodels.SpringViewModel
import kotlin.jvm.internal.Ref

/**
 * Shared callback that forwards to a top-level function of this package.
 * [kind] selects which body `invoke` runs:
 *
 * - [KIND_LAZY_COLUMN_CONTENT]: `(LazyListScope) -> Unit`.
 * - [KIND_TEST_TAG_APPLIER]: `(SemanticsPropertyReceiver) -> Unit`.
 * - [KIND_HTML_TEXT_APPLIER]: `(MaterialTextView) -> Unit`.
 * - [KIND_PEEK_GRAPHICS_LAYER]: `(GraphicsLayerScope) -> Unit`.
 * - [KIND_SSN_KEYBOARD_ACTION] and any other value: `(KeyboardActionScope) -> Unit`.
 */
class ComponentCallback(
    @JvmField val captured: Any,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * Casts are unchecked against kind: a captured value or argument of the wrong type throws
     * ClassCastException here, not at construction.
     */
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            KIND_LAZY_COLUMN_CONTENT -> populateLazyColumn(captured as SpringViewModel, arg as LazyListScope)
            KIND_TEST_TAG_APPLIER -> applyTestTag(captured as String, arg as SemanticsPropertyReceiver)
            KIND_HTML_TEXT_APPLIER -> setHtmlText(captured as CharSequence, arg as MaterialTextView)
            // The holder is captured rather than the view, so a view assigned to its element after
            // construction is still seen by the callee.
            KIND_PEEK_GRAPHICS_LAYER -> setPeekGraphicsLayer(captured as Ref.ObjectRef<MaterialTextView>, arg as GraphicsLayerScope)
            // KIND_SSN_KEYBOARD_ACTION and every other value
            else -> invokeSsnKeyboardAction(captured as FocusManager, arg as KeyboardActionScope)
        }
    }

    /**
     * Values must stay distinct; any value outside these falls to the keyboard-action branch.
     */
    companion object {
        const val KIND_LAZY_COLUMN_CONTENT = 0
        const val KIND_TEST_TAG_APPLIER = 1
        const val KIND_HTML_TEXT_APPLIER = 2
        const val KIND_PEEK_GRAPHICS_LAYER = 3
        const val KIND_SSN_KEYBOARD_ACTION = 4
    }
}
