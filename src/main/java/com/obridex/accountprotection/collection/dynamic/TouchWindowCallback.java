/*
 * Interposes on an activity window's callback: attach saves the window's current Window.Callback
 * and installs this object, and detach puts the saved one back. Each overridden method forwards to
 * the saved callback, so the window behaves as before; touch events are first handed to the
 * GestureTracker, and generic motion events are logged. Forwarding needs attach to have run first,
 * since the saved callback starts null.
 */
package com.obridex.accountprotection.collection.dynamic;

import android.app.Activity;
import android.content.Context;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obridex.accountprotection.collection.api.Collector2;
import com.obridex.accountprotection.logger.TSModuleInfoRiskIDImp;
import com.ts.coresdk.TSLog;

import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class TouchWindowCallback  implements Window.Callback {
    private static final String TAG = "com.obridex.accountprotection.collection.dynamic.f";

    private Collector2.ResultCallback eventSink;
    private GestureTracker touchRecorder;
    private Context context;

    /**
     * The callback on the window at attach time; every forwarding method calls it, so it must be
     * set by attach before the window dispatches anything here.
     */
    private Window.Callback wrappedCallback;

    public enum WindowState {
        None,
        Registered,
        UnRegistered
    }
    /**
     * None before the first attach, Registered while installed, UnRegistered after detach; attach
     * proceeds from None or UnRegistered.
     */
    private WindowState state = WindowState.None;
    /**
     * Only detach uses this lock; attach runs without it.
     */
    private Lock lock = new ReentrantLock();

    public TouchWindowCallback(Context context, GestureTracker touchRecorder, Collector2.ResultCallback eventSink) {
        this.eventSink = eventSink;
        this.touchRecorder = touchRecorder;
        this.context = context;
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        // Generic motion events such as hover or joystick input are logged but not passed to the
        // tracker.
        TSLog.d(context, TSModuleInfoRiskIDImp.INSTANCE, "dispatchGenericMotionEvent " + event.toString());
        return wrappedCallback.dispatchGenericMotionEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return wrappedCallback.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        return wrappedCallback.dispatchKeyShortcutEvent(event);
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        return wrappedCallback.dispatchPopulateAccessibilityEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        TSLog.d(context, TSModuleInfoRiskIDImp.INSTANCE, "dispatchTouchEvent " +event.toString());
        // The tracker sees the event before the app does, and the app's return value is passed
        // back unchanged, so recording never consumes or alters a touch.
        touchRecorder.onMotionEvent(event);
        return wrappedCallback.dispatchTouchEvent(event);
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent event) {
        return wrappedCallback.dispatchTrackballEvent(event);
    }

    public void attach(Activity activity) {
        // A second attach while Registered would read this object back as the window's callback
        // and save it as wrappedCallback, making every forwarding call loop into itself; the guard
        // prevents that.
        if (state != WindowState.Registered) {
            Window window = activity.getWindow();
            // Read before setCallback replaces it, so the app's own callback is kept for
            // forwarding and for detach.
            wrappedCallback = window.getCallback();
            window.setCallback(this);
            state = WindowState.Registered;
        }
    }

    public void detach(Activity activity) {
        // The result of tryLock is ignored; the body runs whether or not the lock was obtained.
        lock.tryLock();
        // The window is restored only when this object installed it and a saved callback exists;
        // the state becomes UnRegistered either way, so a later attach wraps the window again.
        if (state == WindowState.Registered && activity != null && wrappedCallback != null) {
            activity.getWindow().setCallback(wrappedCallback);
        }
        state = WindowState.UnRegistered;
        lock.unlock();
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        wrappedCallback.onActionModeFinished(mode);
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        wrappedCallback.onActionModeStarted(mode);
    }

    @Override
    public void onAttachedToWindow() {
        wrappedCallback.onAttachedToWindow();
    }

    @Override
    public void onContentChanged() {
        wrappedCallback.onContentChanged();
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, @NonNull Menu menu) {
        return wrappedCallback.onCreatePanelMenu(featureId, menu);
    }

    @Nullable
    @Override
    public View onCreatePanelView(int featureId) {
        return wrappedCallback.onCreatePanelView(featureId);
    }

    @Override
    public void onDetachedFromWindow() {
        wrappedCallback.onDetachedFromWindow();
    }

    @Override
    public boolean onMenuItemSelected(int featureId, @NonNull MenuItem item) {
        return wrappedCallback.onMenuItemSelected(featureId, item);
    }

    @Override
    public boolean onMenuOpened(int featureId, @NonNull Menu menu) {
        return wrappedCallback.onMenuOpened(featureId, menu);
    }

    @Override
    public void onPanelClosed(int featureId, @NonNull Menu menu) {
        wrappedCallback.onPanelClosed(featureId, menu);
    }

    @Override
    public boolean onPreparePanel(int featureId, @Nullable View view, @NonNull Menu menu) {
        return wrappedCallback.onPreparePanel(featureId, view, menu);
    }

    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, @Nullable Menu menu, int deviceId) {
        wrappedCallback.onProvideKeyboardShortcuts(data, menu, deviceId);
    }

    @Override
    public boolean onSearchRequested() {
        return wrappedCallback.onSearchRequested();
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
        wrappedCallback.onWindowAttributesChanged(attrs);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        wrappedCallback.onWindowFocusChanged(hasFocus);
    }

    @Nullable
    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        return wrappedCallback.onWindowStartingActionMode(callback);
    }

    @Override
    public boolean onSearchRequested(SearchEvent searchEvent) {
        return wrappedCallback.onSearchRequested(searchEvent);
    }

    @Nullable
    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        return wrappedCallback.onWindowStartingActionMode(callback, type);
    }
}
