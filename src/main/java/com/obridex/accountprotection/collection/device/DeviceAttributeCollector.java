/*
 * Gathers a snapshot of the Android device's hardware, OS build, settings, network and security
 * attributes into a JsonBuilder2 that the caller supplies, and reports its collector name as
 * "device". collect stores that builder in the attributes field, then calls one private collect*
 * step per topic in a fixed order. Each step writes into that shared field, so collect must run
 * before any of them. Before storing a value, each step asks isExcluded whether the key is on the
 * ignore list held by the ConfigurationManager. The public nested classes are JsonBuilder2
 * subclasses whose constructors lay out one grouped value each.
 */
package com.obridex.accountprotection.collection.device;

import android.Manifest;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.telephony.euicc.EuiccManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.InputDevice;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;

import com.obridex.accountprotection.collection.api.Collector2;
import com.obridex.accountprotection.collection.base.BaseCollector;
import com.obridex.accountprotection.collection.configuration.ConfigurationManager;
import com.obridex.accountprotection.logger.TSModuleInfoRiskIDImp;
import com.ts.coresdk.TSLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;

/**
 * 收集设备属性
 */
public class DeviceAttributeCollector  extends BaseCollector {
    /**
     * Resolved once in the constructor and read only by collectCellular. collectSettings and
     * collectEsim look up their own telephony or subscription services.
     */
    private final TelephonyManager telephonyManager;

    /**
     * Used for every system service lookup, every permission check and every log call in this
     * class.
     */
    private final Context context;

    /**
     * Source of the ignore list. isExcluded fetches that list from here on every call instead of
     * caching it in this class.
     */
    private ConfigurationManager configuration;

    /**
     * Target builder for the current run. It is null until collect assigns it, and every step
     * writes into whichever builder was passed to collect last.
     */
    private JsonBuilder2 attributes;

    @Override
    public String toString() {
        // Returns a fixed one-letter tag instead of describing any collected state.
        return "a";
    }

    public DeviceAttributeCollector(Context androidContext) {

        // The telephony service is resolved here. The other services are looked up inside the step
        // that uses them.
        this.telephonyManager = (TelephonyManager) androidContext.getSystemService(Context.TELEPHONY_SERVICE);
        this.context = androidContext;
        // collectCryptoBindingData calls getOrCreate again rather than reading this field.
        this.configuration = ConfigurationManager.getOrCreate(androidContext);

    }


    /**
     * Runs every step in sequence on the calling thread. Steps that catch their own Throwable log
     * it and return, so a failed step leaves its key absent and the following steps still run.
     */
    @Override
    public boolean collect(JsonBuilder2 attributes, Collector2.ResultCallback component) {

        // This must be set first, because every step below writes through this field rather than
        // taking the builder as a parameter.
        this.attributes = attributes;

        TSLog.d(context, TSModuleInfoRiskIDImp.instance, "***** start collecting device attributes *****");

        // The order of these calls fixes the order in which keys are added. collectBuild also
        // triggers collectFingerprintedPartitions as its final action.
        collectScreen();

        collectBattery();

        collectMemory();

        collectBuild();

        collectCellular();

        collectCpu();

        collectSensors();

        collectUsbDevices();

        collectEnvParams();

        collectInstallLocation();

        collectWifi();

        collectInputDevices();

        collectSettings();

        collectGlesVersion();

        collectRingtone();

        collectTimeLanguageRegion();

        collectDefaultInputMethod();

        collectSecurity();

        collectCamera();

        collectTimezone();

        collectCryptoBindingData();

        collectAccessibility();

        collectEsim();

        TSLog.d(context, TSModuleInfoRiskIDImp.instance, "------ device attributes collection completed ------");

        // Returns true even when individual steps failed, since those failures are only logged.
        return true;
    }

    @Override
    public String getName2() {
        // Fixed name under which this collector's output is identified.
        return "device";
    }

    /**
     * Stores the full and the available screen size in pixels under "screen". The full size covers
     * the whole display, while the available size is the area the app window gets. The two differ
     * by system bars or insets, for example 2400 by 1080 full against 2274 by 1080 available.
     */
    private void collectScreen() {
        try {
            if (isExcluded("screen")) {
                return;
            }
            // From API 30 the maximum window bounds give the full size. Older releases call
            // getRealMetrics on the default display instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                // Resource display metrics describe the app's usable area, which is reported as
                // the available size.
                int availHeight = context.getResources().getDisplayMetrics().heightPixels;
                int availWidth = context.getResources().getDisplayMetrics().widthPixels;
                int height = ((WindowManager)
                        context.getSystemService(Context.WINDOW_SERVICE)).getMaximumWindowMetrics().getBounds().height();
                int width = ((WindowManager)
                        context.getSystemService(Context.WINDOW_SERVICE)).getMaximumWindowMetrics().getBounds().width();

                attributes.put("screen", new ScreenInfo(height, width, availHeight, availWidth));

            } else {

                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                Display display = windowManager.getDefaultDisplay();

                // Each query gets a fresh DisplayMetrics object, so the real values and the app
                // values never mix.
                DisplayMetrics metrics = new DisplayMetrics();
                display.getRealMetrics(metrics);

                int height = metrics.heightPixels;
                int width = metrics.widthPixels;

                metrics = new DisplayMetrics();
                display.getMetrics(metrics);

                int availHeight = metrics.heightPixels;
                int availWidth = metrics.widthPixels;

                attributes.put("screen", new ScreenInfo(height, width, availHeight, availWidth));
            }

        } catch (Throwable t) {
            // Any failure, such as a missing window service, is logged and leaves "screen" unset.
            TSLog.e(context, TSModuleInfoRiskIDImp.instance, "", t);

        }
    }

    /*
   collect battery info
    */
    private void collectBattery() {
        // Reads the sticky battery broadcast and stores one BatteryInfo under "battery". Values
        // are kept as reported: level is out of scale, so level 45 with scale 100 means 45
        // percent. Temperature is in tenths of a degree Celsius, for example 312 for 31.2, and
        // voltage is in millivolts. Missing extras fall back to -1, health falls back to 0 and
        // presence to false.
        try {
            if (isExcluded("battery")) {
                return;
            }

            IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            // Passing a null receiver registers nothing and only returns the last sticky
            // ACTION_BATTERY_CHANGED intent. If no such intent exists, the null result makes the
            // next line throw, and the step is logged and skipped.
            Intent intent = context.registerReceiver(null, intentFilter);

            int batteryStatus = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            // A FULL status is treated as charging alongside CHARGING. Any other status, including
            // the -1 default, gives false.
            boolean isCharging = batteryStatus == BatteryManager.BATTERY_STATUS_CHARGING ||
                    batteryStatus == BatteryManager.BATTERY_STATUS_FULL;

            // 通过注册广播电池信息变化，来获取电池信息
            int batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            // Health 0 matches no case in batteryHealthText and becomes "unknown".
            String batteryHealthString = batteryHealthText(intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0));
            int batteryTemperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);
            int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            // A missing plug extra (-1) or a value of 0 both map to "unplugged".
            String pluggedString = batteryPluggedText(intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1));
            boolean isPresent = intent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false);
            // Capacity comes from reflection and is 0 when that lookup fails.
            double capacity = batteryCapacity(context);
            attributes.put("battery", new BatteryInfo(isCharging, batteryLevel, batteryHealthString, batteryTemperature,
                    voltage, scale, pluggedString, isPresent, capacity));

        } catch (Throwable t) {
            TSLog.e(context, TSModuleInfoRiskIDImp.instance, "", t);
        }
    }

    /*
   collect memory and storage info by ActivityManager & data directory & external storage directory
    */
    private void collectMemory() {
        // Stores total RAM, plus the total and free space of both the data partition and the
        // external storage directory, under "memory". Each value is the text produced by
        // formatBytes.
        try {
            if (isExcluded("memory")) {
                return;
            }

            // 通过ActivityManager来获取MEMORY信息
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            // getMemoryInfo fills mi in place, and only totalMem is used from it.
            activityManager.getMemoryInfo(mi);

            // 获取内存存储信息
            File data = Environment.getDataDirectory();// 获得手机存储信息器
            File sdcard = Environment.getExternalStorageDirectory();// 得到SD卡存储信息器
            String path = data.getPath(); // 获得手机存储路径
            StatFs dataFs = new StatFs(path); // 获取手机的存储空间
            String sdcardPath = sdcard.getPath(); // 获取SD卡存储路径
            StatFs sdcardFs = new StatFs(sdcardPath); // 获取SD卡的存储空间信息

            // 获取存储的大小
            long dataBlockSize = dataFs.getBlockSizeLong();
            long sdcardBlockSize = sdcardFs.getBlockSizeLong();
            long dataBlockCount = dataFs.getBlockCountLong();
            long sdcardBlockCount = sdcardFs.getBlockCountLong();
            // getAvailableBlocksLong counts only the blocks this app may use, so the available
            // figure can be lower than total minus used.
            long dataAvailBlocks = dataFs.getAvailableBlocksLong();
            long sdcardAvailBlocks = sdcardFs.getAvailableBlocksLong();

            attributes.put("memory", new MemoryInfo(formatBytes(mi.totalMem),
                    formatBytes(dataBlockCount * dataBlockSize),
                    formatBytes(sdcardBlockCount * sdcardBlockSize),
                    formatBytes(dataBlockSize * dataAvailBlocks),
                    formatBytes(sdcardBlockSize * sdcardAvailBlocks)));

        } catch (Throwable t) {
            TSLog.e(context, TSModuleInfoRiskIDImp.instance, "", t);
        }
    }

    /**
     * Divides by 1024 at most twice with integer division, so the result ends in KB or MB and
     * never a larger unit. 5,000,000 bytes gives 4882 KB, then "4 MB". A 68,719,476,736-byte
     * figure stays in MB as "65536 MB".
     */
    private String formatBytes(long bytes) {
        String fiftyChars = null;

        // The fraction is dropped at each division, so precision falls as the unit grows.
        if(bytes >= 1024 ) {
            bytes = bytes / 1024;
            fiftyChars = "KB";

            if(bytes >= 1024) {
                bytes = bytes / 1024;
                fiftyChars = "MB";
            }
        }

        return bytes + " " + fiftyChars;
    }


    /*
   collect android os build info
    */
    private void collectBuild() {
        // Each Build field has its own ignore-list key, so a single value can be suppressed
        // without losing the rest. These plain fields are written outside any try block, unlike
        // the later ones.
        if (!isExcluded("manufacturer")) attributes.putIfNotEmpty("manufacturer", Build.MANUFACTURER);

        if (!isExcluded("device")) attributes.putIfNotEmpty("device", Build.DEVICE);

        if (!isExcluded("board")) attributes.putIfNotEmpty("board", Build.BOARD);

        if (!isExcluded("bootloader")) attributes.putIfNotEmpty("bootloader", Build.BOOTLOADER);

        if (!isExcluded("brand")) attributes.putIfNotEmpty("brand", Build.BRAND);

        if (!isExcluded("display")) attributes.putIfNotEmpty("display", Build.DISPLAY);

        if (!isExcluded("fingerprint")) attributes.putIfNotEmpty("fingerprint", Build.FINGERPRINT);

        if (!isExcluded("hardware")) attributes.putIfNotEmpty("hardware", Build.HARDWARE);

        if (!isExcluded("host")) attributes.putIfNotEmpty("host", Build.HOST);

        if (!isExcluded("id")) attributes.putIfNotEmpty("id", Build.ID);

        if (!isExcluded("deviceModel")) attributes.putIfNotEmpty("deviceModel", Build.MODEL);

        if (!isExcluded("buildProduct")) attributes.putIfNotEmpty("buildProduct", Build.PRODUCT);

        // These four Build fields exist only from API 31, so older devices omit the keys entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!isExcluded("sku")) attributes.putIfNotEmpty("sku", Build.SKU);

            if (!isExcluded("odmSKU")) attributes.putIfNotEmpty("odmSKU", Build.ODM_SKU);

            if (!isExcluded("socManufacturer")) attributes.putIfNotEmpty("socManufacturer", Build.SOC_MANUFACTURER);

            if (!isExcluded("socModel")) attributes.putIfNotEmpty("socModel", Build.SOC_MODEL);
        }

        if (!isExcluded("supported32BitAbis")) {
            try {
                // The ABI lists are stored as string arrays in the order the platform prefers
                // them.
                attributes.putStringArray("supported32BitAbis", Build.SUPPORTED_32_BIT_ABIS);
            } catch (Throwable t) {
                TSLog.e(context, TSModuleInfoRiskIDImp.instance, "", t);
            }
        }

        if (!isExcluded("supported64BitAbis")) {
            try {
                attributes.putStringArray("supported64BitAbis", Build.SUPPORTED_64_BIT_ABIS);
            } catch (Throwable t) {
                TSLog.e(context, TSModuleInfoRiskIDImp.instance, "", t);
            }
        }

        if (!isExcluded("supportedAbis")) {
            try {
                attributes.putStringArray("supportedAbis", Build.SUPPORTED_ABIS);
            } catch (Throwable t) {
                TSLog.e(context, TSModuleInfoRiskIDImp.instance, "", t);
            }
        }

        if (!isExcluded("abiType")) {
            try {
                // The first entry of SUPPORTED_ABIS is the device's preferred ABI, for example
                // arm64-v8a. An empty array would throw here, and the error would be logged.
                attributes.putIfNotEmpty("abiType", Build.SUPPORTED_ABIS[0]);
            } catch (Throwable t) {
                TSLog.e(context, TSModuleInfoRiskIDImp.instance, "", t);
            }
        }

        if (!isExcluded("tags")) {
            try {
                attributes.putIfNotEmpty("tags", Build.TAGS);
            } catch (Throwable t) {
                TSLog.e(context, TSModuleInfoRiskIDImp.instance, "", t);
            }
        }

        if (!isExcluded("buildTime")) {
            try {
                // Build.TIME is the OS build time in milliseconds since the epoch.
                attributes.put("buildTime", Long.valueOf(Build.TIME));
            } catch (Throwable t) {
                TSLog.e(context, TSModuleInfoRiskIDImp.instance, "", t);
            }
        }

        if (!isExcluded("buildType")) {
            try {
                attributes.putIfNotEmpty("buildType", Build.TYPE);
            } catch (Throwable t) {
                TSLog.e(context, TSModuleInfoRiskIDImp.instance, "", t);
            }
        }

        if (!isExcluded("buildUser")) {
            try {
                attributes.putIfNotEmpty("buildUser", Build.USER);
            } catch (Throwable t) {
                TSLog.e(context, TSModuleInfoRiskIDImp.instance, "", t);
            }
        }

        if (!isExcluded("radioVersion")) {
            try {
                // getRadioVersion can return null when the baseband version is not yet known.
                attributes.putIfNotEmpty("radioVersion", Build.getRadioVersion());
            } catch (Throwable t) {
                TSLog.e(context, TSModuleInfoRiskIDImp.instance, "", t);
            }
        }

        if (!isExcluded("baseOs")) {
            try {
                final String baseOS = (Build.VERSION.BASE_OS != null)? Build.VERSION.BASE_OS : null;
                attributes.putIfNotEmpty("baseOs", baseOS);
            } catch (Throwable t) {
                TSLog.e(context, TSModuleInfoRiskIDImp.instance, "", t);
            }
        }

        if (!isExcluded("securityPatch")) {
            try {
                attributes.putIfNotEmpty("securityPatch", Build.VERSION.SECURITY_PATCH);
            } catch (Throwable t) {
                TSLog.e(context, TSModuleInfoRiskIDImp.instance, "", t);
            }
        }

        if (!isExcluded("osType")) {
            try {
                // This is a constant, so the key is always written unless it is excluded.
                attributes.putIfNotEmpty("osType", "Android");
            } catch (Throwable t) {
                TSLog.e(context, TSModuleInfoRiskIDImp.instance, "", t);
            }
        }

        if (!isExcluded("osVersion")) {
            try {
                attributes.putIfNotEmpty("osVersion", Build.VERSION.RELEASE);
            } catch (Throwable t) {
                TSLog.e(context, TSModuleInfoRiskIDImp.instance, "", t);
            }
        }

        if (!isExcluded("androidSdkVersion")) {
            try {
                // SDK_INT is the numeric API level, for example 33.
                attributes.put("androidSdkVersion", Build.VERSION.SDK_INT);
            } catch (Throwable t) {
                TSLog.e(context, TSModuleInfoRiskIDImp.instance, "", t);
            }
        }

        // Partitions have their own ignore key and are collected last, after all plain Build
        // fields.
        collectFingerprintedPartitions();
    }

    
    /**
     * Reads assorted system settings, each under its own ignore key and inside its own try block,
     * so one unreadable setting does not stop the rest. String settings are stored as the raw text
     * the provider returns.
     */
    private void collectSettings() {
        if (!isExcluded("screenOffTimeOut")) {
            try {
                // SCREEN_OFF_TIMEOUT is milliseconds held as text, for example "30000" for 30
                // seconds.
                final String screenOffTimeOut = Settings.System.getString(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT);
                attributes.putIfNotEmpty("screenOffTimeOut", screenOffTimeOut);
            } catch (Throwable t) {
                TSLog.e(context, TSModuleInfoRiskIDImp.instance, "", t);
            }
        }

        if (!isExcluded("time12Or24")) {
            try {
                // TIME_12_24 holds "12" or "24" once set, and is null while the user has never
                // chosen a format.
                final String time12Or24 = Settings.System.getString(context.getContentResolver(), Settings.System.TIME_12_24);
                attributes.putIfNotEmpty("time12Or24", time12Or24);
            } catch (Throwable t) {
                TSLog.e(context, TSModuleInfoRiskIDImp.instance, "", t);
            }
        }

        if (!isExcluded("alarmAlertPath")) {
            try {
                final String alarmAlertPath = Settings.System.getString(context.getContentResolver(), Settings.System.ALARM_ALERT);
                attributes.putIfNotEmpty("alarmAlertPath", alarmAlertPath);
            } catch (Throwable t) {
                TSLog.e(context, TSModuleInfoRiskIDImp.instance, "", t);
            }
        }

        if (!isExcluded("endButtonBehaviour")) {
            try {
                // This setting is read by its literal key name. When the setting does not exist,
                // the null result is passed on.
                final String endButtonBehaviour = Settings.System.getString(context.getContentResolver(), "end_button_behavior");
                attributes.putIfNotEmpty("endButtonBehaviour", endButtonBehaviour);
            } catch (Throwable t) {
                TSLog.e(context, TSModuleInfoRiskIDImp.instance, "", t);
            }
        }

        if (!isExcluded("fontScale")) {
            try {
                final String fontScale = Settings.System.getString(context.getContentResolver(), Settings.System.FONT_SCALE);
                attributes.putIfNotEmpty("fontScale", fontScale);
            } catch (Throwable t) {
                TSLog.e(context, TSModuleInfoRiskIDImp.instance, "", t);
            }
        }

        if (!isExcluded("transitionAnimationScale")) {
            try {
                final String transitionAnimationScale = Settings.System.getString(context.getContentResolver(), Settings.System.TRANSITION_ANIMATION_SCALE);
                attributes.putIfNotEmpty("transitionAnimationScale", transitionAnimationScale);
            } catch (Throwable t) {
                TSLog.e(context, TSModuleInfoRiskIDImp.instance, "", t);
            }
        }

        if (!isExcluded("windowAnimationScale")) {
            try {
                final String windowAnimationScale = Settings.System.getString(context.getContentResolver(), Settings.System.WINDOW_ANIMATION_SCALE);
                attributes.putIfNotEmpty("windowAnimationScale", windowAnimationScale);
            } catch (Throwable t) {
                TSLog.e(context, TSModuleInfoRiskIDImp.instance, "", t);
            }
        }

        if (!isExcluded("adbEnabled")) {
            try {
                // Any value above zero becomes true. When the setting is absent, the default of 1
                // also makes the result true.
                boolean ATTR_ADB_ENABLED = Settings.System.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 1) > 0;
                attributes.put("adbEnabled", ATTR_ADB_ENABLED);
            } catch (Throwable t) {
                TSLog.e(context, TSModuleInfoRiskIDImp.instance, "", t);
            }
        }

        if (!isExcluded("rttCallingMode")) {
            try {
                // The default here is 0, so a missing setting reads as false.
                boolean ATTR_RTT_CALLING_MODE = Settings.System.getInt(context.getContentResolver(), "rtt_calling_mode", 0) > 0;
                attributes.put("rttCallingMode", ATTR_RTT_CALLING_MODE);
            } catch (Throwable t) {
                TSLog.e(context, TSModuleInfoRiskIDImp.instance, "", t);
            }
        }

        if (!isExcluded("touchExplorationEnabled")) {
            try {
                boolean ATTR_TOUCH_EXPLORATION_ENABLED = Settings.System.getInt(context.getContentResolver(), Settings.Secure.TOUCH_EXPLORATION_ENABLED, 0) > 0;
                attributes.put("touchExplorationEnabled", ATTR_TOUCH_EXPLORATION_ENABLED);
            } catch (Throwable t) {
                TSLog.e(context, TSModuleInfoRiskIDImp.instance, "", t);
            }
        }

        if (!isExcluded("textAutoPunctuate")) {
            try {
                // Here a missing value defaults to 1, and is therefore stored as true.
                boolean ATTR_TEXT_AUTO_PUNCTUATE = Settings.System.getInt(context.getContentResolver(), Settings.System.TEXT_AUTO_PUNCTUATE, 1) > 0;
                attributes.put("textAutoPunctuate", ATTR_TEXT_AUTO_PUNCTUATE);
            } catch (Throwable t) {
                TSLog.e(context, TSModuleInfoRiskIDImp.instance, "", t);
            }
        }

        if (!isExcluded("textAutoReplaceEnable")) {
            try {
                boolean ATTR_TEXT_AUTO_REPLACE_ENABLE = Settings.System.getInt(context.getContentResolver(), Settings.System.TEXT_AUTO_REPLACE, 1) > 0;
                attributes.put("textAutoReplaceEnable", ATTR_TEXT_AUTO_REPLACE_ENABLE);
            } catch (Throwable t) {
                TSLog.e(context, TSModuleInfoRiskIDImp.instance, "", t);
            }
        }

        if (!isExcluded("dataRoamingEnabled")) {
            try {
                // From API 29 the TelephonyManager answer is used, and only on devices with
                // telephony hardware. Earlier releases fall back to the DATA_ROAMING setting,
                // where only the exact text "1" counts as enabled.
                boolean addedInApi29 = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ? true : false;
                boolean dataRoamingEnabled = false;
                if (addedInApi29) {
                    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    boolean deviceHasCellService = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
                    if (deviceHasCellService && tm.isDataRoamingEnabled()) {
                        dataRoamingEnabled = true;
                    }
                } else {
                    String isDataRoamingEnabled = Settings.System.getString(context.getContentResolver(), Settings.Global.DATA_ROAMING); // 0 or 1
                    if ("1".equals(isDataRoamingEnabled)) {
                        dataRoamingEnabled = true;
                    }
                }
                attributes.put("dataRoamingEnabled", dataRoamingEnabled);
            } catch (Throwable t) {
                TSLog.e(context, TSModuleInfoRiskIDImp.instance, "", t);
            }
        }

        if (!isExcluded("developmentSettingsEnabled")) {
            try {
                // The default that applies to each API level is chosen inside
                // developmentSettingsEnabled.
                attributes.put("developmentSettingsEnabled", developmentSettingsEnabled(context));
            } catch (Throwable t) {
                TSLog.e(context, TSModuleInfoRiskIDImp.instance, "", t);
            }
        }

        if (!isExcluded("kernelVersion")) {
            try {
                // The os.version property holds the Linux kernel release string.
                attributes.putIfNotEmpty("kernelVersion", System.getProperty("os.version"));
            } catch (Throwable t) {
                TSLog.e(context, TSModuleInfoRiskIDImp.instance, "", t);
            }
        }
    }

    /**
     * From API 29, stores one entry per fingerprinted partition (name, fingerprint and build time
     * in milliseconds) as a JSON array under "fingerprintedPartitions". Earlier releases, and a
     * null partition list, store nothing.
     */
    private void collectFingerprintedPartitions() {
        try {
            if (isExcluded("fingerprintedPartitions"))
                return;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                List<Build.Partition> partitions = Build.getFingerprintedPartitions();
                if (partitions == null) return;

                JSONArray partitionsArray = new JSONArray();

                for (Build.Partition partition : partitions) {
                    FingerprintPartitionInfo fingerprintedPartitionValue =
                            new FingerprintPartitionInfo(partition.getName(), partition.getFingerprint(), partition.getBuildTimeMillis());
                    // JSONArray.put keeps the builder object itself as the array element.
                    partitionsArray.put(fingerprintedPartitionValue);
                }

                attributes.put("fingerprintedPartitions", partitionsArray);
            }

        } catch (Throwable t) {
            TSLog.e(context, TSModuleInfoRiskIDImp.instance, "", t);
        }
    }

  
    /**
     * Stores operator codes, the operator name and the network country under "cellularNetwork".
     * The codes are MCC plus MNC digits, for example "310260", and the country is a lowercase ISO
     * code such as "us". Unlike most steps, this one has no try block.
     */
    private void collectCellular() {
        if (isExcluded("cellularNetwork")) {
            return;
        }
        attributes.put("cellularNetwork", new CellularInfo(telephonyManager.getNetworkOperator(), telephonyManager.getSimOperator(),
                telephonyManager.getNetworkOperatorName(), telephonyManager.getNetworkCountryIso())
        );
    }

   
    /**
     * Stores the time zone name, the language, the region, the bundled locales and the user's
     * preferred languages under "timeLanguageRegion".
     */
    private void collectTimeLanguageRegion() {
        try {
            if (isExcluded("timeLanguageRegion")) {
                return;
            }

            Configuration localConfiguration = context.getResources().getConfiguration();
            AssetManager assets = context.getAssets();

            // Preferred languages come from the system configuration, not the app's, so a per-app
            // locale does not change them. Each entry is Locale.toString, for example "en_US" or
            // "fr_FR".
            LocaleListCompat locales = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration());
            String[] preferredLanguages = new String[locales.size()];
            for (int i=0; i<locales.size(); i++) {
                preferredLanguages[i] = locales.get(i).toString();
            }

            // The values come from different sources. The zone display name is the long standard
            // name, language comes from the JVM default locale, and country comes from the locale
            // of the app configuration.
            attributes.put("timeLanguageRegion", new TimeLocaleInfo(TimeZone.getDefault().getDisplayName(), Locale.getDefault().getLanguage(),
                    localConfiguration.locale.getCountry(), assets.getLocales(), preferredLanguages)
            );

        } catch (Throwable t) {
            TSLog.e(context, TSModuleInfoRiskIDImp.instance, "", t);
        }
    }

   
    /**
     * Stores the zone ID, for example "Europe/Paris", and the current UTC offset in minutes, under
     * separate keys.
     */
    private void collectTimezone() {
        try {
            if (isExcluded("timezone")) {
                return;
            }
            TimeZone tz = TimeZone.getDefault();
            String timezone = TimeZone.getDefault().getID();

            // Get GMT from given Timezone and calculate it to Timezone offset for local timezone/date
            Calendar calendar = Calendar.getInstance(tz);
            // getOffset at the current instant includes daylight saving, so Paris in summer gives
            // 7,200,000 ms.
            long tzOffsetInMillis = tz.getOffset(calendar.getTimeInMillis());
            // The division is done on the long before converting to float, so the result is whole
            // minutes. 7,200,000 ms becomes 7200 s and then 120.0, and a zone at UTC minus 3:30
            // gives -210.0.
            float tzOffsetInMinutes = (tzOffsetInMillis / 1000) / 60;

            attributes.putIfNotEmpty("timezone", timezone);
            attributes.putFloat("timezoneOffset", tzOffsetInMinutes);

        } catch (Throwable t) {
            TSLog.e(context, TSModuleInfoRiskIDImp.instance, "", t);
        }
    }

    /**
     * Stores the key identifier and the public key data held by ConfigurationManager under
     * "cryptoBindingData". The signature argument is always passed as null here.
     */
    private void collectCryptoBindingData() {
        try {
            if (isExcluded("cryptoBindingData"))
                return;

            String keyId = ConfigurationManager.getOrCreate(context).getKeyId();
            keyId = (keyId != null) ? keyId : null;

            String publicKey = ConfigurationManager.getOrCreate(context).getPublicKeyData();
            publicKey = (publicKey != null) ? publicKey : null;

            attributes.put("cryptoBindingData", new CryptoBindingInfo(publicKey, keyId, null));

        } catch (Throwable t) {
            TSLog.e(context, TSModuleInfoRiskIDImp.instance, "", t);
        }
    }

    /**
     * Stores the ID of the default input method, but only when that method is among the enabled
     * ones.
     */
    private void collectDefaultInputMethod() {
        try {
            if (isExcluded("defaultInputMethod"))
                return;

            InputMethodManager inputMethodManager = (InputMethodManager)
                    context.getSystemService(Context.INPUT_METHOD_SERVICE);

            attributes.putIfNotEmpty("defaultInputMethod", defaultInputMethodId(context, inputMethodManager, context.getContentResolver()));

        } catch (Throwable t) {
            TSLog.e(context, TSModuleInfoRiskIDImp.instance, "", t);
        }
    }
    
    /**
     * Stores the camera ID list and, for each ID, the sensor orientation in degrees, under
     * "camera".
     */
    private void collectCamera() {
        try {
            if (isExcluded("camera"))
                return;

            String[] cameraIds;
            CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);

            // cameraIds returns an empty array when the list cannot be read, which leaves the
            // orientation map empty.
            cameraIds = cameraIds(cameraManager);

            Map<String, String> cameraOrientations = cameraOrientations(cameraManager, cameraIds);
            attributes.put("camera", new CameraInfo(cameraIds, cameraOrientations));

        } catch (Throwable t) {
            TSLog.e(context, TSModuleInfoRiskIDImp.instance, "", t);
        }
    }

    
    /**
     * Writes three CPU keys, each excludable on its own. They share one try block, so a failure in
     * an earlier one skips the ones after it.
     */
    private void collectCpu() {
        try {
            // cpuArch
            if (!isExcluded("cpuArch")) {
                attributes.putIfNotEmpty("cpuArch", System.getProperty("os.arch"));
            }

            // cpuCores
            if (!isExcluded("cpuCores")) {
                // availableProcessors counts the processors the runtime may use right now, which
                // can be fewer than the physical cores when some cores are offline.
                attributes.put("cpuCores", Integer.valueOf(Runtime.getRuntime().availableProcessors()));
            }

            // cpuProcInfo
            if (!isExcluded("cpuProcInfo")) {
                attributes.putMap("cpuProcInfo", readCpuInfo());
            }

        } catch (Throwable t) {
            TSLog.e(context, TSModuleInfoRiskIDImp.instance, "", t);
        }
    }

   
    /**
     * Stores every sensor reported for TYPE_ALL as a list of SensorInfo under "sensors". A null
     * SensorManager stores nothing.
     */
    private void collectSensors() {
        try {
            if (isExcluded("sensors"))
                return;

            SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            if (sm != null) {
                List<SensorInfo> sensors = new ArrayList<>();

                for (Sensor sensor : sm.getSensorList(Sensor.TYPE_ALL)) {
                    sensors.add(
                            new SensorInfo(sensor)
                    );
                }

                attributes.putList("sensors", sensors);
            }

        } catch (Throwable t) {
            TSLog.e(context, TSModuleInfoRiskIDImp.instance, "", t);
        }
    }

  
    /**
     * Walks the USB devices attached in host mode and writes a UsbDeviceInfo for each under the
     * key "usbDevices", with one put per device.
     */
    private void collectUsbDevices() {

        try {
            if (isExcluded("usbDevices"))
                return;

            UsbManager mUsbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
            if (mUsbManager != null) {

                HashMap<String, UsbDevice> connectedUsbDevices = mUsbManager.getDeviceList();

                if (connectedUsbDevices != null) {

                    for (UsbDevice usb : connectedUsbDevices.values()) {
                        // The device name is the device path, for example "/dev/bus/usb/001/002".
                        TSLog.d(context, TSModuleInfoRiskIDImp.instance, "collected usb: " + usb.getDeviceName() + " " + usb.getProductName());

                        // the serial number is read only when permission for the device is granted
                        String serial = mUsbManager.hasPermission(usb) ? usb.getSerialNumber() : null;
                        attributes.put("usbDevices", new UsbDeviceInfo(usb.getDeviceId(), usb.getProductName(),
                                usb.getVendorId(), usb.getDeviceName(), usb.getManufacturerName(), serial)
                        );
                    }
                }
            }
        } catch (Throwable t) {
            TSLog.e(context, TSModuleInfoRiskIDImp.instance, "", t);
        }
    }

 
    /**
     * Copies the whole process environment map under "envParams".
     */
    private void collectEnvParams() {
        try {
            if (isExcluded("envParams"))
                return;

            attributes.putMap("envParams", System.getenv());

        } catch (Throwable t) {
            TSLog.e(context, TSModuleInfoRiskIDImp.instance, "", t);
        }
    }

   
    private void collectInstallLocation() {
        try {
            if (isExcluded("installLocation"))
                return;

            // dataDir is the app's private data directory path, such as "/data/user/0/" followed
            // by the package name.
            attributes.putIfNotEmpty("installLocation", context.getApplicationInfo().dataDir);
        } catch (Throwable t) {
            TSLog.e(context, TSModuleInfoRiskIDImp.instance, "", t);
        }
    }

    /**
     * Chooses the wifi path by API level. From API 29 it needs ACCESS_NETWORK_STATE and reads the
     * active network. Otherwise it needs ACCESS_WIFI_STATE and asks WifiManager. Without the
     * relevant permission, nothing is stored.
     */
    private void collectWifi() {
        try {
            if (isExcluded("wifiInfo"))
                return;

            try {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED) {
                        collectWifiInfoFromNetwork();
                    }
                } else {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED) {
                        collectWifiInfoLegacy();
                    }
                }

            } catch (Exception t) {
                TSLog.e(context, TSModuleInfoRiskIDImp.instance, "Could not collect wifi info", t);
            }

        } catch (Throwable t) {
            TSLog.e(context, TSModuleInfoRiskIDImp.instance, "", t);
        }
    }

    /**
     * Stores whether the active network uses wifi and, when location permission allows, a
     * transformed MAC address. No active network or no capabilities means no "wifiInfo" key at
     * all. A non-wifi network stores false with no MAC.
     */
    private void collectWifiInfoFromNetwork() {
        try {
            ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            Network activeNetwork = connManager.getActiveNetwork();
            if (activeNetwork == null) {
                return;
            }

            NetworkCapabilities networkCapabilities =
                    connManager.getNetworkCapabilities(activeNetwork);

            if (networkCapabilities == null) {
                return;
            }

            Boolean isWifiConnection = false;
            String mac = null;

            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                isWifiConnection = true;
                // The MAC address stays null unless the transport info actually carries a WifiInfo
                // object.
                if (networkCapabilities.getTransportInfo() instanceof WifiInfo) {
                    WifiInfo wifiInfo = (WifiInfo) networkCapabilities.getTransportInfo();
                    if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        mac = wifiInfo.getMacAddress();
                        // The platform returns 02:00:00:00:00:00 when it withholds the real
                        // address, so that value is dropped. Any other address is replaced by its
                        // sha256Hex result before it is stored.
                        if (mac.equals("02:00:00:00:00:00")) {
                            mac = null;
                        } else {
                            mac = sha256Hex(mac);
                        }
                    }
                }
            }

            attributes.put("wifiInfo", new WifiInfo2(isWifiConnection, mac));

        } catch (Throwable t) {
            TSLog.e(context, TSModuleInfoRiskIDImp.instance, "", t);
        }
    }

    private void collectWifiInfoLegacy() {
        try {
            // Pre-API 29 path. The connection flag is set from whether getConnectionInfo returned
            // an object, and the MAC rules match the newer path. The inner catch lets "wifiInfo"
            // still be stored with whatever was gathered before a failure.
            Boolean isWifiConnection = false;
            String mac = null;
            try {
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo != null) {
                    isWifiConnection = true;
                }

                mac = wifiInfo.getMacAddress();
                if (mac.equals("02:00:00:00:00:00")) {
                    mac = null;
                } else {
                    mac = sha256Hex(mac);
                }

            } catch (Throwable t) {
                TSLog.e(context, TSModuleInfoRiskIDImp.instance, "Could not collect wifi mac", t);
            }

            attributes.put("wifiInfo", new WifiInfo2(isWifiConnection, mac));

        } catch (Throwable t) {
            TSLog.e(context, TSModuleInfoRiskIDImp.instance, "", t);
        }
    }

    private void collectGlesVersion() {
        try {
            if (isExcluded("glesVersion"))
                return;

            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ConfigurationInfo info = am.getDeviceConfigurationInfo();

            // getGlEsVersion gives text such as "3.2", taken from the device configuration.
            attributes.putIfNotEmpty("glesVersion", info.getGlEsVersion());

        } catch (Throwable t) {
            TSLog.e(context, TSModuleInfoRiskIDImp.instance, "", t);
        }
    }

    /*
    battery plugged text
     */
    private String batteryPluggedText(int plugged) {
        // Maps a plug-type code to text. Any code other than AC, USB or wireless, including 0 and
        // -1, reads as "unplugged".
        String batteryPlugged;
        switch (plugged) {
            case BatteryManager.BATTERY_PLUGGED_AC:
                batteryPlugged = "battery plugged AC";
                break;
            case BatteryManager.BATTERY_PLUGGED_USB:
                batteryPlugged = "battery plugged USB";
                break;
            case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                batteryPlugged = "battery plugged Wireless";
                break;
            default:
                batteryPlugged = "unplugged";
                break;
        }
        return batteryPlugged;
    }

    /*
    battery health text
     */
    private String batteryHealthText(int batteryHealth) {
        // Maps a health code to text. Codes outside the six listed cases, such as
        // BATTERY_HEALTH_UNKNOWN or 0, give "unknown".
        String ATTR_BATTERY_HEALTH;
        switch (batteryHealth) {
            case BatteryManager.BATTERY_HEALTH_COLD:
                ATTR_BATTERY_HEALTH = "cold";
                break;
            case BatteryManager.BATTERY_HEALTH_DEAD:
                ATTR_BATTERY_HEALTH = "dead";
                break;
            case BatteryManager.BATTERY_HEALTH_GOOD:
                ATTR_BATTERY_HEALTH = "good";
                break;
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                ATTR_BATTERY_HEALTH = "overheat";
                break;
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                ATTR_BATTERY_HEALTH = "over voltage";
                break;
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                ATTR_BATTERY_HEALTH = "unspecified failure";
                break;
            default:
                ATTR_BATTERY_HEALTH = "unknown";
                break;
        }
        return ATTR_BATTERY_HEALTH;
    }

    /**
     * Stores the display title of the current default ringtone under "ringtoneSource". A null
     * ringtone makes getTitle throw, and the step is logged and skipped.
     */
    private void collectRingtone() {
        try {
            if (isExcluded("ringtoneSource")) {
                return;
            }

            Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
            // Stores the title of the Ringtone returned for the default ringtone URI.
            Ringtone r = RingtoneManager.getRingtone(context, sound);

            attributes.put("ringtoneSource", r.getTitle(context)

            );
        } catch (Throwable t) {
            TSLog.e(context, TSModuleInfoRiskIDImp.instance, "", t);
        }
    }


    /**
     * Builds one SecurityInfo from four helper calls. Each helper handles its own failure and
     * returns false, an empty array or text instead, so the object is still stored.
     */
    private void collectSecurity() {
        try {
            if (isExcluded("security"))
                return;

            KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            DevicePolicyManager devicePolicyManager = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);

            boolean isPinSecurityEnabled = isPinSecure(keyguard);
            String[] securityProviders = securityProviders();
            String encryptionStatus = encryptionStatus(devicePolicyManager);
            String codecNames = codecNames();

            attributes.put("security", new SecurityInfo(isPinSecurityEnabled, securityProviders, encryptionStatus, codecNames));

        } catch (Throwable t) {
            TSLog.e(context, TSModuleInfoRiskIDImp.instance, "", t);
        }
    }

  
    /**
     * Stores whether accessibility is on and, if it is, the list of enabled services. The service
     * list can be excluded on its own, but excluding "accessibilityEnabled" also drops the list,
     * because the method returns before reaching it.
     */
    private void collectAccessibility() {
        try {
            if (isExcluded("accessibilityEnabled"))
                return;

            AccessibilityManager accessibilityManager = null;
            try {
                accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
            } catch (Throwable t) {
                TSLog.e(context, TSModuleInfoRiskIDImp.instance, "failed to get accessibility manager", t);
                return;
            }

            boolean enabled = accessibilityManager.isEnabled();
            attributes.put("accessibilityEnabled", enabled);

            if (isExcluded("accessibilityEnabledServices"))
                return;

            if (enabled) {
                TextUtils.SimpleStringSplitter colonSplitter = new TextUtils.SimpleStringSplitter(':');
                ContentResolver resolver = context.getApplicationContext().getContentResolver();
                // The setting is a single colon-separated string of component names, for example
                // "a.b/.S1:c.d/.S2", which the splitter turns into two entries.
                String str = Settings.Secure.getString(resolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);

                if (str != null) {
                    List<String> services = new ArrayList<>();
                    colonSplitter.setString(str);
                    while (colonSplitter.hasNext()) {
                        services.add(colonSplitter.next());
                    }

                    String[] accessibilityServices = services.toArray(new String[services.size()]);
                    attributes.putStringArray("accessibilityEnabledServices", accessibilityServices);
                }
            }
        } catch (Throwable t) {
            TSLog.e(context, TSModuleInfoRiskIDImp.instance, "", t);
        }
    }

  
    /**
     * From API 28, stores whether eSIM is available and, only when it is, whether any active
     * subscription is embedded. Below API 28 the flag stays false and neither key is written. Like
     * collectCellular, this step has no try block.
     */
    private void collectEsim() {
        boolean isESIMAvailable = false;

        if (isExcluded("isESIMAvailable")) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            EuiccManager euiccManager = (EuiccManager) context.getSystemService(Context.EUICC_SERVICE);

            if (euiccManager != null && euiccManager.isEnabled()) {
                isESIMAvailable = true;
            }
            attributes.put("isESIMAvailable", isESIMAvailable);
        }

        // isESIMInUsage requires API 29 and READ_PHONE_STATE. Without that permission, the key is
        // left out rather than set to false.
        if (isESIMAvailable) {
            if (isExcluded("isESIMInUsage")) {
                return;
            }
            boolean isESIMInUsage = false;
            SubscriptionManager subscriptionManager = SubscriptionManager.from(context.getApplicationContext());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && subscriptionManager != null) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    List<SubscriptionInfo> activeSubscriptions = subscriptionManager.getActiveSubscriptionInfoList();
                    if (activeSubscriptions != null) {
                        for (SubscriptionInfo info : activeSubscriptions) {
                            // A subscription counts if it is embedded.
                            // Any one match is enough.
                            if (info.isEmbedded()) {
                                isESIMInUsage = true;
                            }
                        }
                    }
                    attributes.put("isESIMInUsage", isESIMInUsage);
                }
            }
        }
    }

    
    /**
     * Creates one InputDeviceInfo per input device ID known to the system and stores them as a
     * list under "inputDevices".
     */
    private void collectInputDevices() {
        try {
            if (isExcluded("inputDevices")) {
                return;
            }

            List<InputDeviceInfo> inputDevices = new ArrayList<>();
            for (int deviceId : InputDevice.getDeviceIds()) {
                InputDevice inputDevice = InputDevice.getDevice(deviceId);
                inputDevices.add(new InputDeviceInfo(inputDevice));
            }

            attributes.putList("inputDevices", inputDevices);
        } catch (Throwable t) {
            TSLog.e(context, TSModuleInfoRiskIDImp.instance, "", t);
        }
    }

    /**
     * Joins the names of all codecs, both encoders and decoders, as "name1, name2, " with a
     * trailing separator. A failure partway through returns whatever was joined so far.
     */
    private String codecNames() {

        StringBuilder codecNames = new StringBuilder();

        try {
            MediaCodecInfo[] ci = new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos();
            for (int i = 0, len = ci.length; i < len; i++) {
                codecNames.append(ci[i].getName() + ", ");
            }
        } catch (Throwable t) {
            TSLog.e(context, TSModuleInfoRiskIDImp.instance, "", t);
        }

        return codecNames.toString();
    }

    /**
     * A null keyguard manager surfaces as a NullPointerException, which is logged and reported as
     * false.
     */
    private boolean isPinSecure(KeyguardManager keyguard) {
        try {
            return keyguard.isKeyguardSecure();
        } catch (NullPointerException e) {
            TSLog.e(context, TSModuleInfoRiskIDImp.instance, "Failed to get pin security state", e);
        }
        return false;
    }

    /**
     * Returns empty text when the manager is null.
     */
    private String encryptionStatus(DevicePolicyManager devicePolicyManager) {
        try {
            return encryptionStatusText(devicePolicyManager.getStorageEncryptionStatus());
        } catch (NullPointerException e) {
            TSLog.e(context, TSModuleInfoRiskIDImp.instance, "Failed to get encryption status", e);
        }

        return "";
    }

    /**
     * Status codes not listed here produce empty text, which SecurityInfo then hands to
     * putIfNotEmpty.
     */
    private String encryptionStatusText(int encryptionStatus) {
        String ENCRYPTION_STATUS = "";
        switch (encryptionStatus) {
            case DevicePolicyManager.ENCRYPTION_STATUS_ACTIVATING:
                ENCRYPTION_STATUS = "activating";
                break;
            case DevicePolicyManager.ENCRYPTION_STATUS_ACTIVE_PER_USER:
                ENCRYPTION_STATUS = "active per user";
                break;
            case DevicePolicyManager.ENCRYPTION_STATUS_ACTIVE:
                ENCRYPTION_STATUS = "active";
                break;
            case DevicePolicyManager.ENCRYPTION_STATUS_INACTIVE:
                ENCRYPTION_STATUS = "inactive";
                break;
            case DevicePolicyManager.ENCRYPTION_STATUS_UNSUPPORTED:
                ENCRYPTION_STATUS = "unsupported";
                break;
            default:
                break;
        }
        return ENCRYPTION_STATUS;
    }

    // Security      
    public static class SecurityInfo extends JsonBuilder2 {
        /**
         * Groups the four security values. The provider array is written even when it is empty.
         */
        public SecurityInfo(Boolean isPinSecure, String[] securityProviders, String encryption, String codecList) {
            this.put("isPinSecurityEnabled", isPinSecure);
            this.putStringArray("securityProviders", securityProviders);
            this.putIfNotEmpty("encryptionStatus", encryption);
            this.putIfNotEmpty("codecList", codecList);
        }
    }

    /**
     * Returns provider names in the order Security.getProviders gives them, which is preference
     * order. The array is empty if that call fails.
     */
    private String[] securityProviders() {
        String[] securityProvidersNames = {};

        try {
            Provider[] providers = Security.getProviders();
            securityProvidersNames = new String[providers.length];
            for (int i = 0; i < providers.length; i++) {
                securityProvidersNames[i] = providers[i].getName();
            }
        } catch (Throwable t) {
            TSLog.e(context, TSModuleInfoRiskIDImp.instance, "", t);
        }

        return securityProvidersNames;
    }

    /**
     * Parses /proc/cpuinfo lines of the form "key : value" into a flat map. Keys are trimmed,
     * spaces become underscores, and "model_name" is renamed "cpu_model", so "model name : ARMv7"
     * yields cpu_model=ARMv7. Per-core lines repeat keys such as "processor", so the map keeps
     * only the last value. Lines with no colon or an empty value are skipped.
     */
    private Map<String, String> readCpuInfo() {
        HashMap<String, String> result = new HashMap<String, String>();

        try {
            BufferedReader br = new BufferedReader(new FileReader("/proc/cpuinfo"));
            String line;
            while ((line = br.readLine()) != null) {
                String[] data = line.split(":");
                if (data.length > 1) {
                    String key = data[0].trim().replace(" ", "_");
                    if (key.equals("model_name")) key = "cpu_model";
                    result.put(key, data[1].trim());
                }
            }
            br.close();
            return result;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    // Input Devices
    public static class InputDeviceInfo extends JsonBuilder2 {
        /**
         * The description is InputDevice.toString, a multi-line dump of the device's properties.
         */
        public InputDeviceInfo(InputDevice inputDevice) {
            put("deviceProductId", Integer.valueOf(inputDevice.getProductId()));
            put("vendorId", inputDevice.getVendorId());
            putIfNotEmpty("deviceName", inputDevice.getName());
            putIfNotEmpty("description", inputDevice.toString());
        }
    }


    // Battery capacity read from the hidden PowerProfile class
    private double batteryCapacity(Context ctx) {
        Object mPowerProfile_ = null;
        double batteryCapacity = 0;
        // Constructs the class with the context and calls getBatteryCapacity reflectively. The
        // cast requires the method to return a double, and any failure leaves the result at 0.
        try {
            mPowerProfile_ = Class.forName("com.android.internal.os.PowerProfile")
                    .getConstructor(Context.class)
                    .newInstance(ctx);
            batteryCapacity = (double) Class
                    .forName("com.android.internal.os.PowerProfile")
                    .getMethod("getBatteryCapacity")
                    .invoke(mPowerProfile_);

        } catch (Throwable t) {
            TSLog.e(context, TSModuleInfoRiskIDImp.instance, "", t);
        }
        return batteryCapacity;
    }

    /**
     * From API 26 an absent setting counts as disabled (default 0). Earlier releases default to 1,
     * so an absent setting counts as enabled there.
     */
    private Boolean developmentSettingsEnabled(Context ctx) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return Settings.Secure.getInt(ctx.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED , 0) != 0;
        }
        return Settings.Secure.getInt(ctx.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED , 1) != 0;
    }

    /*
   Check if attributeName should be excluded
    */
    private boolean isExcluded(String attributeName) {
        // A null ignore list excludes nothing. Otherwise the attribute name must equal an entry
        // exactly, case included.
        List<String> sdkDeviceDataIgnoreList = configuration.getSdkDeviceDataIgnoreList();
        return (sdkDeviceDataIgnoreList != null && sdkDeviceDataIgnoreList.contains(attributeName));

    }

    // Crypto binding
    public static class CryptoBindingInfo extends JsonBuilder2 {
        public CryptoBindingInfo(String publickey, String keyIdentifier, String signature) {
            // Groups the binding values. The signature comes in as null from
            // collectCryptoBindingData.
            putIfNotEmpty("publicKey", publickey);
            putIfNotEmpty("keyIdentifier", keyIdentifier);
            putIfNotEmpty("signature", signature);
        }
    }

    // DefaultInputMethod
    public static String defaultInputMethodId(Context context, InputMethodManager inputMethodManager, ContentResolver resolver) {
        //default if nothing found;
        String defaultInputMethod = "";

        // Compares each enabled input method ID with the DEFAULT_INPUT_METHOD secure setting and
        // returns the first match, rereading the setting on each pass. If the default method is
        // not enabled, or anything throws, the initial empty string is returned.
        try {
            List<InputMethodInfo> inputsmList = inputMethodManager.getEnabledInputMethodList();
            int length = inputsmList.size();

            for (int i = 0; i < length; i++) {
                InputMethodInfo inputMethodInfo = inputsmList.get(i);

                if (inputMethodInfo.getId().equals(Settings.Secure.getString(resolver, Settings.Secure.DEFAULT_INPUT_METHOD))) {
                    defaultInputMethod = inputMethodInfo.getId();
                    break;
                }
            }
        } catch (Throwable t) {
            TSLog.e(context.getApplicationContext(), TSModuleInfoRiskIDImp.instance, "", t);
        }

        return defaultInputMethod;
    }

    // Camera
    public static class CameraInfo extends JsonBuilder2 {
        public CameraInfo(String[] camerasListIds, Map<String, String> camerasOrientation) {
            // The ID array is written as given, even when it is empty.
            this.putStringArray("camerasListIds", camerasListIds);
            this.putMap("camerasOrientation", camerasOrientation);
        }
    }

    private String[] cameraIds(CameraManager cameraManager) {
        // Returns an empty array when the camera service refuses access.
        String[] cameraIds = {};

        try {
            cameraIds = cameraManager.getCameraIdList();
        } catch (CameraAccessException e) {
            TSLog.e(context, TSModuleInfoRiskIDImp.instance, "Failed to get camera ids list", e);
        }
        return cameraIds;
    }

    private Map<String, String> cameraOrientations(CameraManager cameraManager, String[] cameraIds) {
        // Keys read like "Orientation of camera id 0", with values such as "90". A
        // CameraAccessException ends the loop but keeps the entries already added.
        Map<String, String> cameraOrientationHashMap = new HashMap<>();

        try {

            for (String cameraId : cameraIds) {
                CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
                cameraOrientationHashMap.put("Orientation of camera id " + cameraId, characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION).toString());
            }

        } catch (CameraAccessException e) {
            TSLog.e(context, TSModuleInfoRiskIDImp.instance, "Failed to get camera orientation info", e);
        }

        return cameraOrientationHashMap;
    }

    public static class TimeLocaleInfo extends JsonBuilder2 {
        public TimeLocaleInfo(String timeZone, String defaultLanguage, String regionCountry, String[] availableLocales, String[] preferredLanguagesNew) {
            // Each value arrives as a string or an array already prepared by
            // collectTimeLanguageRegion.
            putIfNotEmpty("timeZone", timeZone);
            putIfNotEmpty("defaultLanguage", defaultLanguage);
            putIfNotEmpty("regionCountry", regionCountry);
            putStringArray("availableLocales", availableLocales);
            putStringArray("preferredLanguagesNew", preferredLanguagesNew);
        }
    }

    public static class MemoryInfo extends JsonBuilder2 {
        public MemoryInfo(String totalRam, String TotalInternalStorage, String TotalExternalStorage, String availableInternalStorage, String availableExternalStorageSpace) {
            // Storage values arrive already formatted as text by formatBytes.
            putIfNotEmpty("totalRam", totalRam);
            putIfNotEmpty("totalInternalStorage", TotalInternalStorage);
            putIfNotEmpty("totalExternalStorage", TotalExternalStorage);
            putIfNotEmpty("availableInternalStorage", availableInternalStorage);
            putIfNotEmpty("availableExternalStorageSpace", availableExternalStorageSpace);
        }
    }

    public static class SensorInfo extends JsonBuilder2 {
        public SensorInfo(Sensor sensor) {
            // Maximum range and resolution are in the sensor's own units, power is in
            // milliamperes, and minDelay is in microseconds, where 0 marks a sensor that reports
            // only on change.
            putIfNotEmpty("name", sensor.getName());
            putIfNotEmpty("vendor", sensor.getVendor());
            put("version", Integer.valueOf(sensor.getVersion()));
            put("type", Integer.valueOf(sensor.getType()));
            put("maxRange", Float.valueOf(sensor.getMaximumRange()));
            put("resolution", Float.valueOf(sensor.getResolution()));
            put("power", Float.valueOf(sensor.getPower()));
            put("minDelay", Integer.valueOf(sensor.getMinDelay()));
            put("id", Integer.valueOf(sensor.getId()));
        }
    }

    public static class WifiInfo2 extends JsonBuilder2 {
        public WifiInfo2(Boolean isconnectedToWifi, String macAddr) {
            // macAddr is either the already transformed value or null.
            put("isConnectedToWifi", isconnectedToWifi);
            putIfNotEmpty("macAddr", macAddr);
        }
    }

    public static class UsbDeviceInfo extends JsonBuilder2 {
        public UsbDeviceInfo(int id, String productName, int vendorId, String deviceName, String manufacturer, String deviceSerial) {
            // The serial is null unless USB permission for the device was granted.
            put("id", Integer.valueOf(id));
            putIfNotEmpty("productName", productName);
            put("vendorId", Integer.valueOf(vendorId));
            putIfNotEmpty("deviceName", deviceName);
            putIfNotEmpty("deviceSerial", deviceSerial);
            putIfNotEmpty("manufacturer", manufacturer);
        }
    }

    public static class CellularInfo extends JsonBuilder2 {
        public CellularInfo(String networkOperatorCode, String simOperatorCode, String networkOperatorName, String countryCode) {
            // The operator codes are digit strings, while the name is the human-readable carrier
            // name.
            putIfNotEmpty("networkOperatorCode", networkOperatorCode);
            putIfNotEmpty("simOperatorCode", simOperatorCode);
            putIfNotEmpty("networkOperatorName", networkOperatorName);
            putIfNotEmpty("countryCode", countryCode);
        }
    }

    public static class FingerprintPartitionInfo extends JsonBuilder2{
        public FingerprintPartitionInfo(String name, String fingerpriht, Long buildTimeMillis) {
            // buildTimeMillis is boxed from the partition's long build time.
            putIfNotEmpty("name", name);
            putIfNotEmpty("fingerprint", fingerpriht);
            put("buildTimeMillis", buildTimeMillis);
        }
    }

    public static class BatteryInfo extends JsonBuilder2 {
        public BatteryInfo(Boolean isChanger, Integer level, String health, Integer temperature, Integer voltage, Integer scale,
                           String plugged, Boolean isPresent, Double capacity) {
            // Values are stored exactly as read from the battery broadcast, without unit
            // conversion.
            put("charging", isChanger);
            put("level", level);
            putIfNotEmpty("health", health);
            put("temperature", temperature);
            put("voltage", voltage);
            put("scale", scale);
            putIfNotEmpty("plugged", plugged);
            put("isPresent", isPresent);
            put("capacity", capacity);
        }
    }

    public static class ScreenInfo extends JsonBuilder2 {
        public ScreenInfo(Integer height, Integer width, Integer availHeight, Integer availWidth) {
            // All four values are in pixels.
            put("height", height);
            put("width", width);
            put("availHeight", availHeight);
            put("availWidth", availWidth);
        }
    }
}
