/*
 * Gathers root-related signals into a "rootDetection" object inside the shared report, with each
 * check driven by lists and a map from ConfigurationManager. collect creates a fresh section,
 * attaches it, then runs six checks in a fixed order: installed packages from three configured
 * lists, existing files at configured paths, matching getprop lines, and configured paths that the
 * mount output shows as read-write. A check whose key is in the configured ignore list is skipped,
 * and a check with no configuration or no findings adds nothing.
 */
package com.obridex.accountprotection.collection.device;

import android.content.Context;
import android.content.pm.PackageManager;

import com.obridex.accountprotection.collection.base.BaseCollector;
import com.obridex.accountprotection.collection.configuration.ConfigurationManager;
import com.obridex.accountprotection.logger.TSModuleInfoRiskIDImp;
import com.ts.coresdk.TSLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class RootDetector extends BaseCollector {
    private static final String TAG = "com.obridex.accountprotection.collection.c.b";
    private final Context context;
    private JsonBuilder2 reportSection;
    private ConfigurationManager config;

    public RootDetector(Context context) {
        this.context = context;
        config = ConfigurationManager.getOrCreate(context);
    }

    private void collectRootFiles() {
        // A path whose existence check throws is passed over, and the scan continues.
        if (isEnabled("rootFiles")) return;
        if (config.getSuPathsList() != null && !config.getSuPathsList().isEmpty()) {
            List<String> foundFiles = new ArrayList<>();
            for (String path : config.getSuPathsList()) {
                try {
                    File file = new File(path);
                    if (file.exists()) {
                        foundFiles.add(path);
                    }
                } catch (Exception ignore) {
                }
            }
            addList("rootFiles", foundFiles);
        }
    }

    private void collectRootApps() {
        if (isEnabled("rootApps")) return;
        if (config.getRootAppsList() != null && !config.getRootAppsList().isEmpty()) {
            // Only packages that the PackageManager reports as installed are kept, in configured
            // order.
            ArrayList<String> apps = filterInstalledPackages(config.getRootAppsList());
            addList("rootApps", apps);
        }
    }


    private void collectDangerousApps() {
        if (isEnabled("dangerousApps")) return;
        if (config.getDangerousAppsList() != null && !config.getDangerousAppsList().isEmpty()) {
            ArrayList<String> packages = filterInstalledPackages(config.getDangerousAppsList());
            addList("dangerousApps", packages);
        }
    }


    private void collectRootCloakingApps() {
        if (isEnabled("rootCloakingApps")) return;
        if (config.getRootCloakAppsList() != null && !config.getRootCloakAppsList().isEmpty()) {
            ArrayList<String> packages = filterInstalledPackages(config.getRootCloakAppsList());
            addList("rootCloakingApps", packages);
        }
    }

    private void collectDangerousProperties() {
        if (isEnabled("dangerousProperties")) return;
        if (config.getRootDetectionMap() == null || config.getRootDetectionMap().isEmpty()) {
            return;
        }
        List<String> properties = runCommand("getprop");
        if (properties == null || properties.isEmpty()) {
            return;
        }
        List<String> foundProperties = null;
        for (String prop : properties) {
            for (String key : config.getRootDetectionMap().keySet()) {
                // A line is reported when it contains both a configured key and that key's value
                // as substrings; a line that matches several entries is added once per entry.
                if (prop.contains(key) && prop.contains(config.getRootDetectionMap().get(key))) {
                    if (foundProperties == null) {
                        foundProperties = new ArrayList<>();
                    }
                    foundProperties.add(prop);
                }
            }
        }
        if (foundProperties != null) {
            addList("dangerousProperties", foundProperties);
        }
    }

    private void collectWritablePaths() {
        if (isEnabled("writablePaths")) return;
        if (config.getReadOnlyPathsList() == null || config.getReadOnlyPathsList().isEmpty()) {
            return;
        }
        List<String> mounts = runCommand("mount");
        if (mounts == null || mounts.isEmpty()) {
            return;
        }
        List<String> writablePaths = null;
        for (String line : mounts) {
            // Accepts whitespace separated fields in either form: "dev /system ext4 rw,seclabel
            // 0 0" or "dev on /system type ext4 (rw,seclabel)"; both report /system.
            String[] lineSplit = line.trim().split("\\s+");
            // Lines with fewer than four fields fit neither layout, so they are logged and
            // skipped.
            if (lineSplit.length < 4) {
                TSLog.e(context, TSModuleInfoRiskIDImp.INSTANCE,"Could not parse " + line, null);
                continue;
            }
            boolean onType = lineSplit.length >= 6 && lineSplit[1].equals("on")
                    && lineSplit[3].equals("type");
            String mountPoint = onType ? lineSplit[2] : lineSplit[1];
            // Parentheses are stripped, so "(ro,seclabel)" becomes "ro,seclabel"; it has no "rw"
            // and adds nothing.
            String options = (onType ? lineSplit[5] : lineSplit[3]).replace("(", "").replace(")", "");
            for (String ro : config.getReadOnlyPathsList()) {
                // Matching ignores case, and the break ends only the option loop, so a path that
                // is mounted read-write on several lines is added more than once.
                if (mountPoint.equalsIgnoreCase(ro)) {
                    for (String mode : options.split(",")) {
                        if (mode.equalsIgnoreCase("rw")) {
                            if (writablePaths == null) {
                                writablePaths = new ArrayList<>(2);
                            }
                            writablePaths.add(ro);
                            break;
                        }
                    }
                }
            }
        }
        if (writablePaths != null) {
            addList("writablePaths", writablePaths);
        }
    }

    private void addList(String s, List<String> items) {
        // Empty findings are dropped, so no check adds an empty array; collect must set
        // reportSection before any check runs.
        if (items.isEmpty()) return;
        reportSection.putList(s, items);

    }

    /**
     * Returns true when the key is in the ignore list, and every caller skips its check on true; a
     * null list skips nothing.
     */
    private boolean isEnabled(String key) {
        return config.getSdkDeviceDataIgnoreList() != null &&
                config.getSdkDeviceDataIgnoreList().contains(key);
    }

    @Override
    public boolean collect(JsonBuilder2 report, ResultCallback resultCallback) {
        // An ignored section adds nothing and still returns true, as the normal path does.
        if (isEnabled("rootDetection")) return true;
        reportSection = new JsonBuilder2();
        // The section is attached before the checks fill it, so the key is present as an empty
        // object when nothing is found.
        report.put("rootDetection", reportSection);
        collectRootApps();
        collectDangerousApps();
        collectRootCloakingApps();
        collectRootFiles();
        collectDangerousProperties();
        collectWritablePaths();
        return true;
    }

    @Override
    public String getName2() {
        return "root_detection";
    }


    /**
     * Returns null if the command cannot start or its output cannot be read, and callers treat
     * null like empty output. Only standard output is read, blocking until the process closes it,
     * after which the process is destroyed.
     */
    public List<String> runCommand(String cmd) {
        List<String> out = new ArrayList<>();
        Process process;
        try {
            process = Runtime.getRuntime().exec(cmd);
        } catch (IOException e) {
            return null;
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
        String line;
        try {
            while ((line = in.readLine()) != null) {
                out.add(line);
            }
        } catch (IOException e) {
            out = null;
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
        process.destroy();
        return out;
    }

    @Override
    public String toString() {
        // CollectionTask logs this value when it submits and finishes the collector; getName2
        // appears only in its failure log.
        return "b";
    }

    private ArrayList<String> filterInstalledPackages(List<String> packageList) {
        // A null PackageManager yields an empty list, and getPackageInfo throwing
        // NameNotFoundException drops a package that is not installed.
        PackageManager pm = context.getPackageManager();
        ArrayList<String> foundApps = new ArrayList<>();
        if (pm != null) {
            for (String path : packageList) {
                try {
                    pm.getPackageInfo(path, 0);
                    foundApps.add(path);
                } catch (PackageManager.NameNotFoundException ignore) {
                }
            }
        }
        return foundApps;
    }
}
