package com.norrimex.trustedform.sdk.api;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.google.firebase.perf.util.FirstDrawDoneListener;

/**
 * One layout listener serves two targets. taskId picks the static call, and owner and target must
 * have the runtime types that call expects.
 */
public final class GlobalLayoutTask implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Object owner;
    public final int taskId;
    public final KeyEvent.Callback target;

    public GlobalLayoutTask(Object owner, KeyEvent.Callback callback, int i) {
        this.taskId = i;
        this.owner = owner;
        this.target = callback;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        int i = this.taskId;
        KeyEvent.Callback callback = this.target;
        Object owner = this.owner;
        // For 0, owner must be a TrustedForm and target an Activity. For any other id, owner must
        // be a FirstDrawDoneListener and target a View.
        switch (i) {
            case 0:
                TrustedForm.setWindowCallbackIfTracking((TrustedForm) owner, (Activity) callback);
                return;
            default:
                FirstDrawDoneListener.a((FirstDrawDoneListener) owner, (View) callback);
                return;
        }
    }
}
