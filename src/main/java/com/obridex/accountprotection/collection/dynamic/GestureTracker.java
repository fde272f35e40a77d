/*
 * Turns a view's touch stream into gesture reports, while letting a click on the same touch take
 * precedence. onMotionEvent starts a GestureRecorder on down and feeds it moves and cancels. On
 * up, it registers a copy of the up event in pendingEvents and schedules a report 100 ms later on
 * the main thread. onViewClick emits a click event and removes the matching pending up, so the
 * delayed task finds nothing and no gesture report goes out. Both paths lock pendingEvents.
 */
package com.obridex.accountprotection.collection.dynamic;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.obridex.accountprotection.collection.api.Collector2;
import com.obridex.accountprotection.logger.TSModuleInfoRiskIDImp;
import com.ts.coresdk.TSLog;

import java.util.HashMap;
import java.util.HashSet;

class GestureTracker {

    /**
     * Recorder of the gesture in progress. It is null between an up and the next down, so moves
     * outside a gesture are dropped.
     */
    private GestureRecorder currentTrail;

    /**
     * Set by markScrolled during a gesture and reset by each down.
     */
    private boolean scrolled;
    private Context context;
    private Collector2.ResultCallback eventSink;
    /**
     * Up-event copies still waiting for their delayed report, each mapped to its recorder. The
     * report goes out only if the entry is still present when the task runs.
     */
    private HashMap<MotionEvent, GestureRecorder> pendingEvents = new HashMap<MotionEvent, GestureRecorder>();
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Event count above which a recorder is thinned back to about 50 events.
     */
    private static int MAX_GESTURE_SIZE = 1000;

    public GestureTracker(Context context, Collector2.ResultCallback eventSink) {
        this.context = context;
        this.eventSink = eventSink;
    }

    private void startTrail() {
        currentTrail = new GestureRecorder(context, System.currentTimeMillis());
        scrolled = false;
    }

    public void markScrolled() {
        scrolled = true;
    }

    /**
     * The click side holds its own MotionEvent copy, a different object from the one stored here.
     * Entries are therefore matched by raw x, raw y and event time. Matches are collected first
     * and removed after the loop, so the key set is not changed while it is being iterated.
     */
    private void removeDuplicate(MotionEvent event) {
        HashSet<MotionEvent> lost = new HashSet<MotionEvent>();
        for (MotionEvent motionEvent : pendingEvents.keySet()) {
            if (motionEvent.getRawX() == event.getRawX()
                    && motionEvent.getRawY() == event.getRawY()
                    && motionEvent.getEventTime() == event.getEventTime()) {
                lost.add(motionEvent);
            }
        }

        for (MotionEvent motionEvent : lost) {
            pendingEvents.remove(motionEvent);
        }
    }

    public void onMotionEvent(MotionEvent motionEvent) {
        // The action is compared unmasked, so pointer down and pointer up for extra fingers match
        // no case and are ignored.
        int action = motionEvent.getAction();
        switch (action) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_MOVE:
                if (currentTrail != null) {
                    // A copy is stored rather than the incoming event, which the dispatcher may
                    // reuse after this call returns.
                    currentTrail.addEvent(MotionEvent.obtain(motionEvent));
                    if (currentTrail.getEventCount() > MAX_GESTURE_SIZE) {
                        currentTrail.reduceEvents();
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                startTrail();
                currentTrail.addEvent(MotionEvent.obtain(motionEvent));
                break;
            case MotionEvent.ACTION_UP:
                final MotionEvent copy = MotionEvent.obtain(motionEvent);
                if (currentTrail != null) {
                    currentTrail.addEvent(copy);
                    // The up is registered only when a gesture is in progress. An up without a
                    // preceding down leaves no entry, so the delayed task later reports nothing.
                    pendingEvents.put(copy, currentTrail);
                }
                int pointerId = motionEvent.getPointerId(0);
                // The recorder and the scroll flag are captured before currentTrail is cleared, so
                // the task reports this gesture even if a new one has started.
                final GestureRecorder finishedTrail = currentTrail;
                final boolean finishedScrolled = scrolled;
                TSLog.d(context, TSModuleInfoRiskIDImp.INSTANCE, "@# scrolled: " + scrolled);
                currentTrail = null;
                // Report the gesture later unless a click has claimed its up event meanwhile
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (pendingEvents) {
                            try {
                                // scrolled is captured at up time, so a new down within the
                                // 100 ms does not change the reported value.
                                if (pendingEvents.get(copy) != null) {
                                    finishedTrail.buildTrail();
                                    TSLog.d(context, TSModuleInfoRiskIDImp.INSTANCE, "@## scrolled: " + finishedScrolled);
                                    eventSink.onResult(new InteractionCollector.ScrollEvent("interaction", finishedTrail.getStartTime(), finishedTrail, finishedScrolled));
                                    pendingEvents.remove(copy);
                                }
                            } catch (Exception e) {
                                TSLog.e(context, TSModuleInfoRiskIDImp.INSTANCE, "Failed to process gesture", e);
                            }
                        }
                    }
                }, 100L);
                break;
        }
    }

    /**
     * Takes ownership of motionEvent and recycles it after use. name stays null when the view id
     * has no resource entry name. The click is emitted at once; if it arrives before the 100 ms
     * task runs, removeDuplicate cancels the gesture report for the same touch.
     */
    public void onViewClick(View view, MotionEvent motionEvent, long time) {
        synchronized (pendingEvents) {
            String className = view.getAccessibilityClassName().toString();
            String name = null;
            try {
                Resources res = view.getResources();
                name = res.getResourceEntryName(view.getId());
            } catch (Exception e) {
                TSLog.w(context, TSModuleInfoRiskIDImp.INSTANCE, "Couldn't get view entry name of " + className + " id: " + view.getId());
            }
            TSLog.d(context, TSModuleInfoRiskIDImp.INSTANCE, "Processing view click for: " + name + " id: " + view.getId());
            if (motionEvent != null) {
                TSLog.d(context, TSModuleInfoRiskIDImp.INSTANCE, "touch x: " + motionEvent.getRawX() + " y: " + motionEvent.getRawY());
                InteractionCollector.TouchEvent event = new InteractionCollector.TouchEvent("interaction", "click", time, name, className, motionEvent);
                eventSink.onResult(event);
                removeDuplicate(motionEvent);
                motionEvent.recycle();
            }
        }
    }
}
