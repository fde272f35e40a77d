/*
 * Callback interface through which an implementing object is handed a ResultSource.
 */
package com.obridex.accountprotection.collection.api;

public interface ResultSourceSetter {
    void setResultSource(ResultSource resultSource);
}
