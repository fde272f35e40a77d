package com.ts.coresdk.crypto.logic;

import androidx.annotation.Keep;

import java.security.KeyPair;

/**
 * A device key pair kept in the Android keystore under keyId; publicKeyData is its public key,
 * Base64 of the X.509 encoding.
 */
@Keep
public final class TSRegularKeyPair {
    private final String keyId;
    private final String publicKeyData;
    private final KeyPair keyPair;

    public TSRegularKeyPair(String keyId, String publicKeyData, KeyPair keyPair) {
        this.keyId = keyId;
        this.publicKeyData = publicKeyData;
        this.keyPair = keyPair;
    }

    public String getKeyId() {
        return keyId;
    }

    public String getPublicKeyData() {
        return publicKeyData;
    }

    public KeyPair getKeyPair() {
        return keyPair;
    }
}
