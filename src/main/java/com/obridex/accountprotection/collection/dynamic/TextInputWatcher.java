/*
 * Wraps an app's TextWatcher on a field so each callback still reaches the original. After each
 * edit it also reports an input interaction carrying the field's name and current text length,
 * never its content.
 */
package com.obridex.accountprotection.collection.dynamic;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;

import com.obridex.accountprotection.collection.api.Collector2;
import com.obridex.accountprotection.logger.TSModuleInfoRiskIDImp;
import com.ts.coresdk.TSLog;

public class TextInputWatcher extends DynamicConfig implements TextWatcher {


    /**
     * Original watcher. Every callback is forwarded to it without a null check, so it must be set.
     */
    private TextWatcher delegate;
    private int viewId;

    public TextInputWatcher(Context context, Collector2.ResultCallback eventSink, TextWatcher delegate, int viewId) {
        super(context, eventSink);
        this.delegate = delegate;
        this.viewId = viewId;
    }


    @Override
    public void afterTextChanged(Editable editable) {
        // The original watcher runs first, before any reporting.
        delegate.afterTextChanged(editable);
        Resources resources = context.getResources();
        // A viewId without a resource entry name (a generated id) is reported as the id itself.
        String viewName = "" + viewId;
        try {
            viewName = resources.getResourceEntryName(viewId);
        } catch (Resources.NotFoundException e) {
        }
        TSLog.d(context, TSModuleInfoRiskIDImp.INSTANCE, "Received editable text change event for: " + viewName + " length: " + editable.length());
        // With no sink, no event is sent, but the delegate has already run.
        if (eventSink != null) {
            eventSink.onResult(new InteractionCollector.InputEvent("interaction", "input", System.currentTimeMillis(), viewName, editable.length()));
        }
    }

    public TextWatcher getDelegate() {
        return delegate;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        delegate.beforeTextChanged(charSequence, i, i1, i2);

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        delegate.onTextChanged(charSequence, i, i1, i2);
    }
}
