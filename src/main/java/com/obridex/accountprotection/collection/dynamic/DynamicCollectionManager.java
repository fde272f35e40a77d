/*
 * Keeps one process-wide InteractionCollector and sends every result it emits to the
 * AccountDataManager singleton. start registers the collector's lifecycle hooks and
 * startCollecting begins delivery. Configuration callbacks restart collection when the SDK-enabled
 * flag or the device event ignore list changes: collection is stopped first and started again only
 * if the SDK is still enabled.
 */
package com.obridex.accountprotection.collection.dynamic;

import android.content.Context;

import androidx.annotation.NonNull;

import com.obridex.accountprotection.collection.base.BaseCollector;
import com.obridex.accountprotection.collection.api.Collector2;
import com.obridex.accountprotection.collection.api.ResultSource;
import com.obridex.accountprotection.collection.api.ResultSourceSetter;
import com.obridex.accountprotection.collection.configuration.ConfigurationManager;
import com.obridex.accountprotection.collection.datamanagement.AccountDataManager;
import com.obridex.accountprotection.logger.TSModuleInfoRiskIDImp;
import com.ts.coresdk.TSLog;

import java.util.ArrayList;

public class DynamicCollectionManager implements ResultSourceSetter, ConfigurationManager.ChangeListener {

    private static DynamicCollectionManager instance;

    /**
     * Created lazily without synchronization; the first caller's context builds the collector, and
     * contexts passed on later calls are ignored.
     */
    public static DynamicCollectionManager getInstance(Context context) {
        if (instance == null) {
            instance = new DynamicCollectionManager(context);
        }
        return instance;
    }

    private InteractionCollector collector;
    private Context context;

    private DynamicCollectionManager(Context context) {
        // The collector gets the context as passed, while this class keeps only the application
        // context so the long-lived singleton does not hold an activity.
        collector = new InteractionCollector(context);
        this.context = context.getApplicationContext();
    }

    public void start() {
        collector.registerLifecycle();
    }

    @Override
    public void onNoChanges() {
        // Not handled
    }

    @Override
    public void onChangesDetected(@NonNull ArrayList<ConfigurationManager.ConfigurationKey> changed) {

        TSLog.d(context, TSModuleInfoRiskIDImp.INSTANCE, "Received config changes callback.");

        // Changes to other keys leave collection running untouched. For these two keys collection
        // is always stopped, and it stays stopped if the SDK is now disabled.
        if (changed.contains(ConfigurationManager.ConfigurationKey.SDKEnabled) || changed.contains(ConfigurationManager.ConfigurationKey.DeviceEventDataCollectionIgnoreList)) {
            collector.stopCollecting();

            TSLog.d(context, TSModuleInfoRiskIDImp.INSTANCE, "DynamicCollectionManager stopped");

            if (ConfigurationManager.getOrCreate(context).isSdkEnabled()) {
                TSLog.d(context, TSModuleInfoRiskIDImp.INSTANCE, "starting DynamicCollectionManager collectors");
                startCollecting(this);
            }
        }
    }


    /**
     * The su argument is not used; results always go to onDataEvent through the callback built
     * here.
     */
    public void startCollecting(ResultSourceSetter su) {

        Collector2.ResultCallback dummyPublisher = new Collector2.ResultCallback() {
            @Override
            public void onResult(BaseCollector.JsonBuilder2 resultItem) {
                DynamicCollectionManager.this.onDataEvent(resultItem);
            }
        };

        collector.collect(null, dummyPublisher);
    }

    public void onDataEvent(BaseCollector.JsonBuilder2 resultItem) {
        // Each result is handed straight to the data manager singleton, which is looked up on
        // every event.
        AccountDataManager.getInstance(context).addData(resultItem);
    }

    @Override
    public void setResultSource(ResultSource resultSource) {

    }
}
