/*
 * Checks connectivity before each request reaches the rest of the chain. It looks up the active
 * network from the system connectivity service, tests that network's capabilities, and refuses the
 * request with NoInternetConnectionException unless the network qualifies. The check runs again on
 * every intercept call, so nothing is cached between requests.
 */
package com.ts.coresdk.interceptor

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.ts.coresdk.network.NoInternetConnectionException
import okhttp3.Interceptor
import okhttp3.Response

internal class NetworkAvailabilityInterceptor(private val context: Context) : Interceptor {

    private fun isNetworkAvailable(): Boolean {
        // The !! turns a missing connectivity service into a NullPointerException rather than an
        // offline result.
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE)!! as ConnectivityManager
        return hasUsableCapabilities(connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork))
    }

    // A network counts as usable when it has validated internet access over Wi-Fi, VPN, cellular or ethernet.
    private fun hasUsableCapabilities(networkCapabilities: NetworkCapabilities?): Boolean =
        networkCapabilities != null &&
            networkCapabilities.hasCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
            networkCapabilities.hasCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED) &&
            (
                networkCapabilities.hasTransport(android.net.NetworkCapabilities.TRANSPORT_WIFI) ||
                    networkCapabilities.hasTransport(android.net.NetworkCapabilities.TRANSPORT_VPN) ||
                    networkCapabilities.hasTransport(android.net.NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    networkCapabilities.hasTransport(android.net.NetworkCapabilities.TRANSPORT_ETHERNET)
                )

    override fun intercept(chain: Interceptor.Chain): Response {
        if (!isNetworkAvailable()) {
            throw NoInternetConnectionException()
        }
        // The request is rebuilt unchanged through newBuilder() and passed on, so the response
        // comes from the rest of the chain.
        return chain.request().newBuilder().let {
            chain.proceed(it.build())
        }
    }
}
