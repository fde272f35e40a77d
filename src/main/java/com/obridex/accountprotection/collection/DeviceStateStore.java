/*
 * Keeps one shared instance that runs the device attribute and root detection collectors in a
 * background task and passes their combined results to the account data manager. Runs start only
 * from configuration change callbacks. When the SDK-enabled flag or the collection ignore list
 * changes, any running task is cancelled. A new run then begins if the SDK is enabled and the
 * configured interval has passed since the stored send time. Each run saves its start time in
 * shared preferences first, and the data manager's answer to each batch decides whether later runs
 * may start.
 */
package com.obridex.accountprotection.collection;

import android.content.Context;

import androidx.annotation.NonNull;

import com.obridex.accountprotection.collection.api.Collector2;
import com.obridex.accountprotection.collection.api.CollectorResults;
import com.obridex.accountprotection.collection.api.ResultSource;
import com.obridex.accountprotection.collection.api.ResultSourceSetter;
import com.obridex.accountprotection.collection.async.BackgroundTask;
import com.obridex.accountprotection.collection.base.BaseCollector;
import com.obridex.accountprotection.collection.base.CollectionTask;
import com.obridex.accountprotection.collection.configuration.ConfigurationManager;
import com.obridex.accountprotection.collection.datamanagement.AccountDataManager;
import com.obridex.accountprotection.collection.device.DeviceAttributeCollector;
import com.obridex.accountprotection.collection.device.RootDetector;
import com.obridex.accountprotection.logger.TSModuleInfoRiskIDImp;
import com.ts.coresdk.TSLog;
import com.ts.coresdk.TSSharedPreferencesSDK;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs the device data collectors and hands their combined results to the account data manager.
 */
public class DeviceStateStore implements ResultSourceSetter, ConfigurationManager.ChangeListener {
    private CollectionTask runningTask;
    /**
     * Gates startCollection; setResultSource sets it to false whenever addDataBatch returns true,
     * and it stays false until a later setResultSource call gets false back.
     */
    private boolean enabled = true;
    private Context appContext;
    /**
     * Preference key, stored under the subsystem name, for the epoch-millisecond start time of the
     * latest run.
     */
    private final String SEND_TIME_KEY = "sendTimeKey";
    private static DeviceStateStore instance;
    /**
     * Collectors keyed by getName2; a second collector reporting the same name would replace the
     * first.
     */
    private Map<String, Collector2> collectors = new HashMap<>();
    private List pending = Collections.synchronizedList(new ArrayList());

    public void saveSendTime() throws IOException, GeneralSecurityException {
        TSSharedPreferencesSDK.INSTANCE.putLong(appContext, TSModuleInfoRiskIDImp.instance.subSystemName(), SEND_TIME_KEY, System.currentTimeMillis());
    }

    /**
     * Returns -1 when no time has been saved yet, which onChangesDetected reads as a first run.
     */
    public Long getSendTime() throws IOException, GeneralSecurityException {
           return TSSharedPreferencesSDK.INSTANCE.getLong(appContext, TSModuleInfoRiskIDImp.instance.subSystemName(), SEND_TIME_KEY, -1L);
    }

    /**
     * The application context is kept for preferences, logging and the data manager, while the two
     * collectors receive the context as passed.
     */
    private DeviceStateStore(Context appContext) {
        this.appContext = appContext.getApplicationContext();
        DeviceAttributeCollector dac = new DeviceAttributeCollector(appContext);
        RootDetector rd = new RootDetector(appContext);

        collectors.put(dac.getName2(), dac);
        collectors.put(rd.getName2(), rd);
    }

    /**
     * Creates the instance on the first call only; the context given to later calls is ignored.
     */
    public static DeviceStateStore getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceStateStore(context);
        }
        return instance;
    }

    /**
     * Saving the send time before anything runs makes the interval check count from the start of
     * the latest run, even if that run is cancelled or yields nothing.
     */
    private void runCollectors() throws IOException, GeneralSecurityException {
        saveSendTime();
        final CollectorResults results = new CollectorResults();
        BaseCollector.JsonBuilder2 data = new BaseCollector.JsonBuilder2();

        // The first result is a "device" record with the current time in the second argument,
        // holding the same builder object that is handed to the task below.
        results.addResult(new BaseCollector.EventRecord("device", System.currentTimeMillis(), data));

        if (!collectors.isEmpty()) {
            final DeviceStateStore self = this;
            // runningTask is kept so onChangesDetected can cancel it, and is cleared on completion
            // so a finished task is not cancelled.
            runningTask = new CollectionTask(appContext, new CollectionTask.CompletionCallback() {
                @Override
                public void onComplete() {
                    self.setResultSource(results);
                    // The collectors stay in the map, so a later run collects again.
                    runningTask = null;
                }
            }, data);
            // Copies the values into an array, which is handed to the task.
            ArrayList list = new ArrayList(collectors.values());
            this.runningTask.execute((Collector2[]) list.toArray(new Collector2[list.size()]));
        } else {
            // With no collectors, an empty CollectorResults still goes through setResultSource, so
            // enabled is updated just as after a normal run.
            TSLog.e(this.appContext, TSModuleInfoRiskIDImp.instance, "No collectors to run!", null);
            setResultSource(new CollectorResults());

        }
    }

    /**
     * The provider argument is not used; every call starts a new run.
     */
    public void onCollectionFinished(ResultSourceSetter provider) throws IOException, GeneralSecurityException {
            runCollectors();
    }

    /**
     * Does nothing while enabled is false; within this class it is reached only from
     * onChangesDetected.
     */
    private void startCollection() throws IOException, GeneralSecurityException {
        if (this.enabled) {
            TSLog.d(this.appContext, TSModuleInfoRiskIDImp.instance, "Starting StaticCollectionManager collectors");
            onCollectionFinished(this);
        }
    }


    @Override
    public void setResultSource(ResultSource resultSource) {
        AccountDataManager dataManager = AccountDataManager.getInstance(appContext);
        // enabled becomes the negation of addDataBatch's result, so a true answer from the manager
        // blocks further runs.
        this.enabled = !dataManager.addDataBatch(resultSource);
    }


    @Override
    public void onChangesDetected(@NonNull ArrayList<ConfigurationManager.ConfigurationKey> changedKeys) throws IOException, GeneralSecurityException {
        TSLog.d(this.appContext,TSModuleInfoRiskIDImp.instance,"Received config changes callback.");
        // Changes to any other key are ignored: nothing is cancelled or started for them.
        if (changedKeys.contains(ConfigurationManager.ConfigurationKey.SDKEnabled)|| changedKeys.contains(ConfigurationManager.ConfigurationKey.SdkDeviceDataCollectionIgnoreList)) {
            TSLog.d(this.appContext,TSModuleInfoRiskIDImp.instance,"SDK enables state changed or SdkDeviceDataCollectionIgnoreList changed.");
            // The running task is cancelled before a new run is decided, so two runs do not
            // overlap; if the SDK is now disabled, cancelling is all that happens.
            BackgroundTask task = this.runningTask;
            if (task != null) {
                task.cancel();
                TSLog.d(this.appContext,TSModuleInfoRiskIDImp.instance,"StaticCollectionManager collectors stopped");
            }

            if(ConfigurationManager.getOrCreate(appContext).isSdkEnabled()) {
                Long configurationTimestamp = ConfigurationManager.getOrCreate(this.appContext).getConfigurationTimestamp();
                // A null timestamp means no interval is configured, so collection starts without
                // looking at the send time.
                if (configurationTimestamp == null) {
                    this.startCollection();
                } else {
                    Long lastTimeDataWasSent = this.getSendTime();
                    // Collect on first run or once the configured interval has passed
                    if (lastTimeDataWasSent != -1 && System.currentTimeMillis() - lastTimeDataWasSent <= configurationTimestamp) {
                        TSLog.e(this.appContext, TSModuleInfoRiskIDImp.instance, "Not enough time passed since last time data was collected", null);
                    } else {
                        this.startCollection();
                    }
                }
            }

        }
    }

    @Override
    public void onNoChanges() {

    }
}
