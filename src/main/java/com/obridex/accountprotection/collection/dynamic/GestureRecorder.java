/*
 * Collects the MotionEvent copies of one gesture and turns them into a list of trail points with
 * wall-clock timestamps. Callers append events with addEvent and may thin the list with
 * reduceEvents while it grows. They then call buildTrail before reading getTrailJson, because only
 * buildTrail fills the trail. buildTrail samples the stored events and hands each one to
 * addPoints. addPoints converts pointer samples into TrailPoint objects and drops consecutive
 * samples at the same integer position.
 */
package com.obridex.accountprotection.collection.dynamic;

import android.content.Context;
import android.view.MotionEvent;

import com.obridex.accountprotection.logger.TSModuleInfoRiskIDImp;
import com.ts.coresdk.TSLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class GestureRecorder {

    private Context context;
    /**
     * Points in the order they were built. Only buildTrail fills this list, and nothing here
     * clears it.
     */
    private ArrayList<TrailPoint> points;

    /**
     * Wall-clock milliseconds when the gesture began. Each point's timestamp is this value plus
     * the sample's offset from the first stored event.
     */
    private long startTime;
    private ArrayList<MotionEvent> events;

    private String type;

    public GestureRecorder(Context context, long startTime) {
        this.context = context;
        points = new ArrayList<TrailPoint>();
        this.startTime = startTime;
        this.events = new ArrayList<MotionEvent>();
        this.type = "touch";
    }

    /**
     * Needs at least one stored event, because the first one is the time origin. With skipHistory
     * false, every second batched historical sample (h = 0, 2, 4, …) is added before the event's
     * current sample. Example: startTime 10000, first event time 500 and sample time 530 give
     * timestamp 10030.
     */
    private void addPoints(MotionEvent event, boolean skipHistory) {
        int batHSize = event.getHistorySize();
        int batPointerCount = event.getPointerCount();
        long eventStart = events.get(0).getEventTime();

        if (!skipHistory) {
            for (int h = 0; h < batHSize; h += 2) {
                TSLog.d(context, TSModuleInfoRiskIDImp.INSTANCE, "At time :" + event.getHistoricalEventTime(h));
                for (int p = 0; p < batPointerCount; p++) {
                    int pointerId = event.getPointerId(p);
                    float x = event.getHistoricalX(p, h);
                    float y = event.getHistoricalY(p, h);
                    float size = event.getHistoricalSize(p, h);
                    float pressure = event.getHistoricalPressure(p, h);
                    long timestamp = startTime + (event.getHistoricalEventTime(h) - eventStart);
                    TrailPoint trailPoint = new TrailPoint(pointerId, x, y, size, pressure, timestamp);
                    // A point is kept only when its truncated x or y differs from the last stored
                    // point, whichever pointer that came from, so stationary samples collapse to
                    // one.
                    if (points.size() > 0) {
                        if (points.get(points.size() - 1).getX() != trailPoint.getX() ||
                                points.get(points.size() - 1).getY() != trailPoint.getY()) {
                            points.add(trailPoint);
                        }
                    } else {
                        points.add(trailPoint);
                    }
                }
            }
        }

        for (int p = 0; p < batPointerCount; p++) {
            int pointerId = event.getPointerId(p);
            float x = event.getX(p);
            float y = event.getY(p);
            float size = event.getSize(p);
            float pressure = event.getPressure(p);
            long timestamp = startTime + (event.getEventTime() - eventStart);
            TrailPoint trailPoint = new TrailPoint(pointerId, x, y, size, pressure, timestamp);
            if (points.size() > 0) {
                if (points.get(points.size() - 1).getX() != trailPoint.getX() ||
                        points.get(points.size() - 1).getY() != trailPoint.getY()) {
                    points.add(trailPoint);
                }
            } else {
                points.add(trailPoint);
            }
        }
    }

    /**
     * From 25 events on, historical samples are skipped. From 50 events on, only every step-th
     * event is used, with step = ceil(n / 50). Example: 120 events give step 3, so events 0, 3, …,
     * 117 (40 events) are converted, each without history.
     */
    public void buildTrail() {
        TSLog.d(context, TSModuleInfoRiskIDImp.INSTANCE, "Gesture size :" + events.size());
        boolean lowHistory = false;
        if (events.size() >= 25) {
            TSLog.d(context, TSModuleInfoRiskIDImp.INSTANCE, "Skipping history");
            lowHistory = true;
        }
        int step = 1;
        if (events.size() >= 50) {
            step = (int) Math.ceil(events.size() / 50d);
        }
        TSLog.d(context, TSModuleInfoRiskIDImp.INSTANCE, "Step size for trail composing: " + step);
        for (int i = 0; i < events.size(); i += step) {
            addPoints(events.get(i), lowHistory);
        }
    }

    /**
     * Always "touch", set in the constructor.
     */
    public String getType() {
        return type;
    }

    public JSONArray getTrailJson() {

        JSONArray jsonArray = new JSONArray();
        for (TrailPoint point : points) {
            JSONObject pointJson = point.toJson();
            jsonArray.put(pointJson);
        }

        return jsonArray;
    }


    public Long getStartTime() {
        return startTime;
    }

    public int getEventCount() {
        return events.size();
    }

    /**
     * Keeps every step-th event, with step = ceil(n / 50). Example: 1001 events give step 21 and
     * keep indices 0 to 987, which is 48 events. Later events are appended after these.
     */
    public void reduceEvents() {
        TSLog.d(context, TSModuleInfoRiskIDImp.INSTANCE, "Gesture size reached " + events.size() + ". Reducing...");
        ArrayList<MotionEvent> newEvents = new ArrayList<MotionEvent>();
        int step = (int) Math.ceil(events.size() / 50d);
        for (int i = 0; i < events.size(); i += step) {
            newEvents.add(events.get(i));
        }
        events = newEvents;
    }

    public void addEvent(MotionEvent event) {
        events.add(event);
    }
}
