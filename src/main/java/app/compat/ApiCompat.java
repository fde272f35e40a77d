/*
 * Static one-line wrappers over Android bitmap, color space, configuration and notification calls.
 * No state is kept between calls.
 */
package app.compat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.util.DisplayMetrics;

public abstract class ApiCompat {

    public static Bitmap createBitmap(int i2, int i3, Bitmap.Config config, ColorSpace colorSpace) {
        // hasAlpha is fixed to false here; createBitmapWithColorSpace lets the caller choose it.
        return Bitmap.createBitmap(i2, i3, config, false, colorSpace);
    }

    public static Bitmap createBitmapWithColorSpace(int i2, int i3, Bitmap.Config config, boolean z, ColorSpace colorSpace) {
        return Bitmap.createBitmap((DisplayMetrics) null, i2, i3, config, z, colorSpace);
    }

    public static NotificationChannel createNotificationChannel(CharSequence charSequence, String str) {
        // The parameters are swapped: the second becomes the channel id and the first the shown
        // name, with the importance fixed at 3.
        return new NotificationChannel(str, charSequence, 3);
    }

    public static float getMaxColorValue(int i2, ColorSpace colorSpace) {
        return colorSpace.getMaxValue(i2);
    }

    public static float getMinColorValue(int i2, ColorSpace colorSpace) {
        return colorSpace.getMinValue(i2);
    }

    public static void setColorMode(Configuration configuration, int i2) {
        // Mutates the caller's Configuration in place rather than returning a changed one.
        configuration.colorMode = i2;
    }

    public static void setNotificationChannelId(Notification.Builder builder, String str) {
        builder.setChannelId(str);
    }
}
