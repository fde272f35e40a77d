/*
 * Turns a given Retrofit instance into typed endpoint proxies, so each endpoint inherits the base
 * URL, client and converter of the Retrofit passed in.
 */
package com.norrimex.trustedform.sdk.api.di

import com.norrimex.trustedform.sdk.api.data.endpoints.CertificateEndpoint
import com.norrimex.trustedform.sdk.api.data.endpoints.PublicIpEndpoint
import retrofit2.Retrofit

internal object EndpointsModule {
    fun createPublicIpEndpoint(retrofit: Retrofit): PublicIpEndpoint = retrofit.create(PublicIpEndpoint::class.java)
    fun getCertificateEndpoint(retrofit: Retrofit): CertificateEndpoint =
        retrofit.create(CertificateEndpoint::class.java)
}
