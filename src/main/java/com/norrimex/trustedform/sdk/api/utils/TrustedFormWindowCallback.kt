/*
 * Wraps a window's callback so that every window event passes through to the wrapped callback,
 * while touch events are also reported to a caller-supplied function. The wrapped callback lives
 * in localCallback. It is set through setLocalCallback or the internal property and released by
 * clearWindowCallback. Until it is set, or after it is cleared, Boolean methods answer false,
 * methods returning objects answer null, and the rest do nothing. Only dispatchTouchEvent adds
 * behaviour beyond plain forwarding.
 */
package com.norrimex.trustedform.sdk.api.utils

import android.os.Build
import android.view.ActionMode
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.SearchEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import androidx.annotation.RequiresApi
import androidx.annotation.VisibleForTesting

/**
 * Forwards window callbacks to a wrapped [Window.Callback] and reports touch events
 * to [touchCallback].
 */
class TrustedFormWindowCallback(
    private val touchCallback: (MotionEvent?) -> Unit
) : Window.Callback {

    /**
     * Stays null until setLocalCallback or code in the same module assigns it, and every
     * forwarding method below tolerates null.
     */
    internal var localCallback: Window.Callback? = null

    override fun onSearchRequested(): Boolean {
        // Comparing with true turns a missing wrapped callback into false, so the event is
        // reported as not handled.
        return localCallback?.onSearchRequested() == true
    }

    override fun onWindowStartingActionMode(p0: ActionMode.Callback?): ActionMode? {
        return localCallback?.onWindowStartingActionMode(p0)
    }

    /**
     * This overload exists on Window.Callback only from API 23, so the annotation keeps older
     * callers away from it.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onSearchRequested(p0: SearchEvent): Boolean {
        return localCallback?.onSearchRequested(p0) == true
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onWindowStartingActionMode(p0: ActionMode.Callback?, p1: Int): ActionMode? {
        return localCallback?.onWindowStartingActionMode(p0, p1)
    }

    /**
     * Clears the wrapped [Window.Callback].
     */
    fun clearWindowCallback() {
        localCallback = null
    }

    override fun dispatchGenericMotionEvent(p0: MotionEvent?): Boolean {
        return localCallback?.dispatchGenericMotionEvent(p0) == true
    }

    override fun dispatchKeyEvent(p0: KeyEvent?): Boolean {
        return localCallback?.dispatchKeyEvent(p0) == true
    }

    override fun dispatchKeyShortcutEvent(p0: KeyEvent?): Boolean {
        return localCallback?.dispatchKeyShortcutEvent(p0) == true
    }

    override fun dispatchPopulateAccessibilityEvent(p0: AccessibilityEvent?): Boolean {
        return localCallback?.dispatchPopulateAccessibilityEvent(p0) == true
    }

    override fun dispatchTouchEvent(p0: MotionEvent?): Boolean {
        // The wrapped callback handles the event before touchCallback sees it, so the app's own
        // views react first.
        val bool = localCallback?.dispatchTouchEvent(p0)
        // Invoked for every touch event, whether or not a wrapped callback exists or consumed the
        // event.
        touchCallback.invoke(p0)
        // Returns the wrapped callback's answer, or false when there is none.
        return bool == true
    }

    override fun dispatchTrackballEvent(p0: MotionEvent?): Boolean {
        return localCallback?.dispatchTrackballEvent(p0) == true
    }

    override fun onActionModeFinished(p0: ActionMode?) {
        localCallback?.onActionModeFinished(p0)
    }

    override fun onActionModeStarted(p0: ActionMode?) {
        localCallback?.onActionModeStarted(p0)
    }

    override fun onAttachedToWindow() {
        localCallback?.onAttachedToWindow()
    }

    override fun onContentChanged() {
        localCallback?.onContentChanged()
    }

    override fun onCreatePanelMenu(p0: Int, p1: Menu): Boolean {
        return localCallback?.onCreatePanelMenu(p0, p1) == true
    }

    override fun onCreatePanelView(p0: Int): View? {
        return localCallback?.onCreatePanelView(p0)
    }

    override fun onDetachedFromWindow() {
        localCallback?.onDetachedFromWindow()
    }

    override fun onMenuItemSelected(p0: Int, p1: MenuItem): Boolean {
        return localCallback?.onMenuItemSelected(p0, p1) == true
    }

    override fun onMenuOpened(p0: Int, p1: Menu): Boolean {
        return localCallback?.onMenuOpened(p0, p1) == true
    }

    override fun onPanelClosed(p0: Int, p1: Menu) {
        localCallback?.onPanelClosed(p0, p1)
    }

    override fun onPreparePanel(p0: Int, p1: View?, p2: Menu): Boolean {
        return localCallback?.onPreparePanel(p0, p1, p2) == true
    }

    override fun onWindowAttributesChanged(p0: WindowManager.LayoutParams?) {
        localCallback?.onWindowAttributesChanged(p0)
    }

    override fun onWindowFocusChanged(p0: Boolean) {
        localCallback?.onWindowFocusChanged(p0)
    }

    /**
     * Until this is called, events reach only touchCallback and the window's own callback receives
     * nothing.
     */
    @VisibleForTesting
    fun setLocalCallback(callback: Window.Callback) {
        localCallback = callback
    }
}
