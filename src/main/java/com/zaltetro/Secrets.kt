/*
 * Exposes native getters that return per-environment secrets and keys, each taking the caller's
 * package name. The companion initializer loads the "secrets" native library when the class is
 * initialized, which must happen before any external method is called.
 */
package com.zaltetro

class Secrets {
    companion object {
        init {
            // If the library cannot be found or loaded, this throws UnsatisfiedLinkError and the
            // class cannot be used.
            System.loadLibrary("secrets")
        }
    }
    /**
     * Each external method is bound through JNI to a function in the loaded library, which
     * produces the returned value.
     */
    external fun getOauthClientSecretDebug(packageName: String): String
    external fun getOauthClientSecretPreProd(packageName: String): String
    external fun getOauthClientSecretStaging(packageName: String): String
    external fun getOauthClientSecretProd(packageName: String): String
    external fun getTransmitActionSecretNonProd(packageName: String): String
    external fun getTransmitActionSecretProd(packageName: String): String
    external fun getBlueshiftSecretDebug(packageName: String): String
    external fun getBlueshiftSecretPreProd(packageName: String): String
    external fun getBlueshiftSecretStaging(packageName: String): String
    external fun getBlueshiftSecretProd(packageName: String): String
    external fun getTUTruValidateDebug(packageName: String): String
    external fun getTUTruValidatePreProd(packageName: String): String
    external fun getTUTruValidateStaging(packageName: String): String
    external fun getTUTruValidateProd(packageName: String): String
    external fun getAppsFlyerDevSecret(packageName: String): String

    external fun getSplitSecretStaging(packageName: String): String
    external fun getSplitSecretPreProd(packageName: String): String
    external fun getSplitSecretProd(packageName: String): String
    external fun getSplitSecretDebug(packageName: String): String
}
