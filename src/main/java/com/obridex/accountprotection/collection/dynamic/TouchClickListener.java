/*
 * Takes the place of a view's own click and touch listeners, forwarding to them while feeding
 * click reports to GestureTracker. onTouch keeps a copy of the latest up event. A following
 * onClick passes a fresh copy of it to the tracker and then drops its own, so each click is paired
 * with the touch that caused it.
 */
package com.obridex.accountprotection.collection.dynamic;

import android.content.Context;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;

import com.obridex.accountprotection.collection.api.Collector2;
import com.obridex.accountprotection.logger.TSModuleInfoRiskIDImp;
import com.ts.coresdk.TSLog;

public class TouchClickListener implements View.OnClickListener, View.OnTouchListener {
    public final android.content.Context context;
    public final Collector2.ResultCallback eventSink;
    private View.OnClickListener clickListener;
    private GestureTracker gestureTracker;
    private View.OnTouchListener touchListener;
    /**
     * Copy of the latest up event, owned and recycled here. It is null until an up arrives and
     * again after each click.
     */
    private MotionEvent lastTouch;

    public TouchClickListener(Context context, GestureTracker gestureTracker, Collector2.ResultCallback eventSink) {
        this.context = context;
        this.eventSink = eventSink;
        this.gestureTracker = gestureTracker;
    }

    public void setTouchListener(View.OnTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public View.OnTouchListener getTouchListener() {
        return touchListener;
    }

    @Override
    public void onClick(View v) {
        // The time is taken before the wrapped listener runs, so that listener's duration does not
        // shift the reported click time.
        long now = System.currentTimeMillis();
        // clickListener must be set before the view can be clicked.
        clickListener.onClick(v);
        String className = v.getAccessibilityClassName().toString();
        TSLog.d(context, TSModuleInfoRiskIDImp.INSTANCE, "Received view click for: " + className + " id: " + v.getId());
        // A click with no recorded up, such as one triggered from code, is forwarded to the app
        // but not reported.
        if (lastTouch != null) {
            TSLog.d(context, TSModuleInfoRiskIDImp.INSTANCE, "touch x: " + lastTouch.getX() + " y: " + lastTouch.getY());
            // The tracker recycles the event it receives, so it gets a separate copy and this one
            // is recycled here.
            gestureTracker.onViewClick(v, MotionEvent.obtain(lastTouch), now);
            lastTouch.recycle();
        }
        lastTouch = null;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Context localContext = this.context;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            lastTouch = MotionEvent.obtain(event);
            String name = "" + v.getId();
            try {
                Resources res = v.getResources();
                name = res.getResourceEntryName(v.getId());
            } catch (Exception e) {
                TSLog.w(localContext, TSModuleInfoRiskIDImp.INSTANCE, "could not get resourc entry name for view: " + name);
            }
            TSLog.d(localContext, TSModuleInfoRiskIDImp.INSTANCE, "Received view touch up for: " + name + " time: " + event.getEventTime() + " x: " + event.getX() + " y: " + event.getY());
        }
        // Returning false lets the view run its own touch handling, which fires onClick after the
        // up.
        if (touchListener == null) {
            return false;
        }

        return touchListener.onTouch(v, event);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
