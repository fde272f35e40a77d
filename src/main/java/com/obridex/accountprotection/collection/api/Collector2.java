package com.obridex.accountprotection.collection.api;

import com.obridex.accountprotection.collection.base.BaseCollector.JsonBuilder2;

/**
 * CollectionTask counts a collector as finished when collect returns, whatever its result, or throws.
 */
public interface Collector2 {
    /**
     * Collects the required data into the given report
     *
     */
    boolean collect(JsonBuilder2 report, ResultCallback resultCallback);

    /**
     * Returns the name of the collector
     *
     */
    String getName2();

    /**
     * The interface of the callback for a collector's results
     */
    interface ResultCallback {
        void onResult(JsonBuilder2 result);
    }
}
