/*
 * Wraps Android 10 (API level 29) platform calls in static helpers: view-inspector property
 * mapping, the inspector's uninitialized-map exception, turning off status bar contrast
 * enforcement and turning on TLS session tickets. Each map method registers one attribute name
 * with the given PropertyMapper and returns the int ID the mapper assigns, which an inspection
 * companion keeps to report that property's value later.
 */
package compat;

import android.net.ssl.SSLSockets;
import android.view.Window;
import android.view.inspector.InspectionCompanion;
import android.view.inspector.PropertyMapper;

import java.util.function.IntFunction;

import javax.net.ssl.SSLSocket;

/**
 * Holds only static methods and is abstract, so it is never instantiated.
 */
public abstract class PropertyMapperHelper {
    public static int mapAutoSizeMaxTextSize(PropertyMapper mapper, int resourceId) {
        return mapper.mapInt("autoSizeMaxTextSize", resourceId);
    }

    public static int mapAutoSizeMinTextSize(PropertyMapper mapper, int resourceId) {
        return mapper.mapInt("autoSizeMinTextSize", resourceId);
    }

    public static int mapAutoSizeStepGranularity(PropertyMapper mapper, int resourceId) {
        return mapper.mapInt("autoSizeStepGranularity", resourceId);
    }

    /**
     * The IntFunction turns each possible int value into the name shown in the inspector.
     */
    public static int mapAutoSizeTextType(PropertyMapper mapper, int resourceId, IntFunction<String> enum_mapping) {
        return mapper.mapIntEnum("autoSizeTextType", resourceId, enum_mapping);
    }

    /**
     * Tint lists and tint modes are objects rather than ints, so they are mapped with mapObject.
     */
    public static int mapBackgroundTint(PropertyMapper mapper, int resourceId) {
        return mapper.mapObject("backgroundTint", resourceId);
    }

    /**
     * Unlike the other map helpers, this one takes no resource ID; it always uses the framework
     * baselineAligned attribute.
     */
    public static int mapBaselineAligned(PropertyMapper mapper) {
        return mapper.mapBoolean("baselineAligned", android.R.attr.baselineAligned);
    }

    public static int mapCheckMarkTint(PropertyMapper mapper, int resourceId) {
        return mapper.mapObject("checkMarkTint", resourceId);
    }

    public static int mapButtonTint(PropertyMapper mapper, int resourceId) {
        return mapper.mapObject("buttonTint", resourceId);
    }

    public static int mapButtonTintMode(PropertyMapper mapper, int resourceId) {
        return mapper.mapObject("buttonTintMode", resourceId);
    }

    public static int mapBackgroundTintMode(PropertyMapper mapper, int resourceId) {
        return mapper.mapObject("backgroundTintMode", resourceId);
    }

    public static int mapCheckMarkTintMode(PropertyMapper mapper, int resourceId) {
        return mapper.mapObject("checkMarkTintMode", resourceId);
    }

    public static int mapTint(PropertyMapper mapper, int resourceId) {
        return mapper.mapObject("tint", resourceId);
    }

    public static int mapTintMode(PropertyMapper mapper, int resourceId) {
        return mapper.mapObject("tintMode", resourceId);
    }

    public static int mapDrawableTint(PropertyMapper mapper, int resourceId) {
        return mapper.mapObject("drawableTint", resourceId);
    }

    public static int mapDrawableTintMode(PropertyMapper mapper, int resourceId) {
        return mapper.mapObject("drawableTintMode", resourceId);
    }

    /**
     * An inspection companion throws this when asked to read properties before mapProperties has
     * run.
     */
    public static InspectionCompanion.UninitializedPropertyMapException createUninitializedPropertyMapException() {
        return new InspectionCompanion.UninitializedPropertyMapException();
    }

    /**
     * Stops the system from adding its contrast scrim behind a transparent status bar.
     */
    public static void disableStatusBarContrastEnforcement(Window window) {
        window.setStatusBarContrastEnforced(false);
    }

    /**
     * The socket must come from the platform TLS provider; other sockets are rejected by
     * SSLSockets with IllegalArgumentException.
     */
    public static void enableSessionTickets(SSLSocket sslSocket) {
        SSLSockets.setUseSessionTickets(sslSocket, true);
    }
}
