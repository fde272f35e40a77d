/*
 * Keeps JsonBuilder2 results in a synchronized list that addResult appends to. getResults returns
 * that same list object each time, so results added later also appear in a list obtained earlier.
 */
package com.obridex.accountprotection.collection.api;

import com.obridex.accountprotection.collection.base.BaseCollector.JsonBuilder2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CollectorResults implements ResultSource {

    /**
     * thread-safe List
     */
    private List results;

    public CollectorResults() {
        initResults();
    }

    private void initResults() {
        results = Collections.synchronizedList(new ArrayList());
    }

    public void addResult(JsonBuilder2 result) {
        results.add(result);
    }

    @Override
    public List getResults() {
        return results;
    }
}
