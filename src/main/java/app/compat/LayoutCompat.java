/*
 * Static helpers that set shadow colors on a View, the cutout mode on window layout params, and
 * fallback line spacing on a StaticLayout builder.
 */
package app.compat;

import android.text.StaticLayout;
import android.view.View;
import android.view.WindowManager;

public abstract class LayoutCompat {

    public static void setAmbientShadowColor(int i2, View view) {
        view.setOutlineAmbientShadowColor(i2);
    }

    public static void setShortEdgesCutoutMode(WindowManager.LayoutParams layoutParams) {
        // Writes the raw value 1 into the caller's own params. setAlwaysCutoutMode writes 3 into
        // the same field, so whichever is called last wins.
        layoutParams.layoutInDisplayCutoutMode = 1;
    }

    public static void setLineSpacingFromFallbacks(StaticLayout.Builder builder, boolean z) {
        builder.setUseLineSpacingFromFallbacks(z);
    }

    public static void setAlwaysCutoutMode(WindowManager.LayoutParams layoutParams) {
        layoutParams.layoutInDisplayCutoutMode = 3;
    }

    public static void setSpotShadowColor(int i2, View view) {
        view.setOutlineSpotShadowColor(i2);
    }
}
