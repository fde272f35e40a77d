/*
 * Immutable holder pairing a context with an optional callback that receives collected results;
 * eventSink may be null.
 */
package com.obridex.accountprotection.collection.dynamic;

import android.content.Context;

import androidx.annotation.Nullable;

import com.obridex.accountprotection.collection.api.Collector2;

public class DynamicConfig {

    public final Context context;

    public final Collector2.ResultCallback eventSink;

    public DynamicConfig(Context context, @Nullable Collector2.ResultCallback eventSink){
        this.context = context;
        this.eventSink = eventSink;
    }
}
