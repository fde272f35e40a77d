package com.obridex.accountprotection.collection.events;

import com.obridex.accountprotection.collection.base.BaseCollector;

/**
 * Events that the SDK sends at once, with a callback, rather than through the upload buffer.
 */
public final class ActionEvents {
    private ActionEvents() {
    }

    /** An event triggered by an app action (see ActionEventRecord). */
    public abstract static class ActionEvent extends BaseCollector.EventRecord {
        protected ActionEvent(String eventType, Long time, Object attributes) {
            super(eventType, time, attributes);
        }
    }
}
