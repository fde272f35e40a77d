/*
 * Closed set of sign-in providers, each holding its identity-provider tag.
 */
package com.zaltetro.models.auth

sealed class AuthProvider(val idpValue: String) {
    object APPLE: AuthProvider("idp:apple")
    object GOOGLE: AuthProvider("idp:Google")
}
