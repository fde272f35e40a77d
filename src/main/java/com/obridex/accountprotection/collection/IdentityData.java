package com.obridex.accountprotection.collection;

import com.obridex.accountprotection.collection.base.BaseCollector;

/**
 * Attributes of an identification record: the identity given and the one it replaces.
 */
public class IdentityData extends BaseCollector.JsonBuilder2 {
    public IdentityData(String identityType, String identityValue) {
        putIfNotEmpty("identity_type", identityType);
        putIfNotEmpty("identity_value", identityValue);
    }
}
