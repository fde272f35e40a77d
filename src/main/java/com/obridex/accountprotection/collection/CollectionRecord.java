/*
 * Wraps one identity type and value as an "identification" event for a session, with the pair held
 * in an IdentityData payload.
 */
package com.obridex.accountprotection.collection;

import com.obridex.accountprotection.collection.base.BaseCollector;

/**
 * Represents collected identification data.
 */
public class CollectionRecord extends BaseCollector.EventRecord {

    public CollectionRecord(String identityType, String identityValue, Long sessionId) {
        super("identification", sessionId, new IdentityData(identityType, identityValue));
    }
}
