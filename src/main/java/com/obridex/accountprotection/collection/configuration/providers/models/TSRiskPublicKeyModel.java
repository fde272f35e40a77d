package com.obridex.accountprotection.collection.configuration.providers.models;

import androidx.annotation.Keep;

import java.util.Objects;

/**
 * The risk service's RSA public key from the remote configuration: exponent e (Base64) and
 * modulus n (URL-safe Base64), as PayloadEncryptor reads them.
 */
@Keep
public class TSRiskPublicKeyModel {
    private String e;
    private String n;

    public TSRiskPublicKeyModel(String e, String n) {
        this.e = e;
        this.n = n;
    }

    public String getE() {
        return e;
    }

    public String getN() {
        return n;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TSRiskPublicKeyModel)) return false;
        TSRiskPublicKeyModel other = (TSRiskPublicKeyModel) o;
        return Objects.equals(e, other.e) && Objects.equals(n, other.n);
    }

    @Override
    public int hashCode() {
        return Objects.hash(e, n);
    }
}
