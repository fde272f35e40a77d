/*
 * Starts and stops interaction collection and defines the events it reports. The constructor
 * builds a UserActionMonitor over the application context and configuration. collect starts that
 * monitor unless configuration ignores every interaction type, and stopCollecting stops it. The
 * nested event classes pair an event type and timestamp with an attribute builder, and each
 * attribute class fills its builder with the JSON fields for one kind of interaction.
 * GestureTracker and TextInputWatcher create these events and pass them to the result callback.
 */
package com.obridex.accountprotection.collection.dynamic;

import android.app.Application;
import android.content.Context;
import android.view.MotionEvent;

import com.obridex.accountprotection.collection.base.BaseCollector;
import com.obridex.accountprotection.collection.configuration.ConfigurationManager;
import com.obridex.accountprotection.collection.api.Collector2;
import com.obridex.accountprotection.logger.TSModuleInfoRiskIDImp;
import com.ts.coresdk.TSLog;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class InteractionCollector extends BaseCollector {

    private static final String TAG = "com.obridex.accountprotection.collection.dynamic.g";

    private UserActionMonitor tracker;
    private Context context;
    private ConfigurationManager config;

    public InteractionCollector(Context context) {
        // Using the application context keeps the collector from holding the shorter-lived context
        // it was given.
        this.context = context.getApplicationContext();
        this.config = ConfigurationManager.getOrCreate(this.context);
        this.tracker = new UserActionMonitor(this.context, this.config);
    }

    @Override
    public String getName2() {
        return "interaction";
    }

    // Collection stays on unless every interaction event type is ignored
    private boolean isCollectionNeeded() {
        // A missing list means nothing is ignored.
        if (this.config.getDeviceEventIgnoreList() == null) return true;

        // Example: a list holding all six types except input still returns true. Only when all six
        // are present is collection turned off; other entries in the list do not matter.
        if (!this.config.getDeviceEventIgnoreList().contains("page_load")
                || !this.config.getDeviceEventIgnoreList().contains("fragment_load")
                || !this.config.getDeviceEventIgnoreList().contains("touch")
                || !this.config.getDeviceEventIgnoreList().contains("input")
                || !this.config.getDeviceEventIgnoreList().contains("click")
                || !this.config.getDeviceEventIgnoreList().contains("screenshot")) {
            return true;
        }

        return false;
    }

    @Override
    public boolean collect(JsonBuilder2 json, Collector2.ResultCallback callback) {

        if (isCollectionNeeded()) {
            TSLog.d(context, TSModuleInfoRiskIDImp.INSTANCE, "Interaction collector -> start collecting");
            tracker.startMonitoring(callback);
        } else {
            TSLog.d(context, TSModuleInfoRiskIDImp.INSTANCE, "Interaction collector -> collection disabled");
        }
        return true;
    }

    /**
     * Registers the monitor for the whole application's activity lifecycle callbacks. The cast
     * relies on the application context being an Application.
     */
    public void registerLifecycle() {
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(tracker);
    }

    public void stopCollecting() {
        TSLog.d(context, TSModuleInfoRiskIDImp.INSTANCE, "Interaction collector -> stop collecting");
        if (tracker != null) {
            tracker.stopMonitoring();
        }
    }

    public static class ViewEvent extends EventRecord {
        public ViewEvent(String eventType, String interactionType, Long timestamp, String targetId) {
            super(eventType, timestamp, new ViewAttributes(interactionType, targetId));
        }
    }

    public static class FileEvent extends EventRecord {
        public FileEvent(String eventType, String interactionType, Long timestamp, String location, String fileName) {
            super(eventType, timestamp, new FileEventAttributes(interactionType, location, fileName));
        }
    }

    /**
     * The trail is read from the recorder at construction, so buildTrail must run first, as
     * GestureTracker does.
     */
    public static class ScrollEvent extends EventRecord {
        public ScrollEvent(String eventType, Long timestamp, GestureRecorder gestureReader, boolean scrolled) {
            super(eventType, timestamp, new ScrollAttributes(gestureReader, scrolled));
        }
    }

    public static class TouchEvent extends EventRecord {
        public TouchEvent(String eventType, String interactionType, Long timestamp, String targetId, String targetType, MotionEvent motionEvent) {
            super(eventType, timestamp, new TouchAttributes(interactionType, targetId, targetType, motionEvent));
        }
    }

    public static class InputEvent extends EventRecord {
        public InputEvent(String eventType, String interactionType, Long timestamp, String location, int length) {
            super(eventType, timestamp, new InputAttributes(interactionType, location, length));
        }
    }

    /**
     * interaction_type is the recorder's fixed touch type, and trail is the point array as built
     * at that moment.
     */
    public static class ScrollAttributes extends JsonBuilder2 {
        public ScrollAttributes(GestureRecorder gestureReader, Boolean scrolled) {
            putIfNotEmpty("interaction_type", gestureReader.getType());
            put("scrolled", scrolled);
            put("trail", gestureReader.getTrailJson());
        }
    }

    public static class TouchAttributes extends JsonBuilder2 {
        public TouchAttributes(String interactionType, String target, String targetType, MotionEvent motionEvent) {
            putIfNotEmpty("interaction_type", interactionType);
            putIfNotEmpty("target_id", target);
            putIfNotEmpty("target_type", targetType);
            // Pressure and size are written as strings with at most two decimals. For example,
            // 0.456 becomes 0.46 and 1.0 becomes 1.
            NumberFormat decimalFormat = new DecimalFormat("0.##");
            if (motionEvent != null) {
                // x and y are raw screen coordinates. offsetX and offsetY below are relative to
                // the view that received the touch.
                putFloat("x", motionEvent.getRawX());
                putFloat("y", motionEvent.getRawY());
                putIfNotEmpty("pressure", decimalFormat.format(motionEvent.getPressure()));
                // Scaled value of the approximate size for the pressed finger
                putIfNotEmpty("size", decimalFormat.format(motionEvent.getSize()));
                putFloat("offsetX", motionEvent.getX());
                putFloat("offsetY", motionEvent.getY());
            }
        }
    }

    public static class ViewAttributes extends JsonBuilder2 {
        public ViewAttributes(String interactionType, String targetId) {
            putIfNotEmpty("interaction_type", interactionType);
            putIfNotEmpty("location", targetId);
        }
    }

    /**
     * length is the number of characters in the field; the text itself is not included.
     */
    public static class InputAttributes extends JsonBuilder2 {
        public InputAttributes(String interactionType, String targetId, Integer length) {
            putIfNotEmpty("interaction_type", interactionType);
            putIfNotEmpty("location", targetId);
            put("length", length);
        }
    }

    public static class FileEventAttributes extends JsonBuilder2 {
        public FileEventAttributes(String interactionType, String targetId, String fileName) {
            putIfNotEmpty("interaction_type", interactionType);
            putIfNotEmpty("location", targetId);
            putIfNotEmpty("fileName", fileName);
        }
    }
}
