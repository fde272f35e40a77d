/*
 * Declares a single accessor, getResults, which returns a raw List of results.
 */
package com.obridex.accountprotection.collection.api;

import java.util.List;

public interface ResultSource {
    List getResults();
}
