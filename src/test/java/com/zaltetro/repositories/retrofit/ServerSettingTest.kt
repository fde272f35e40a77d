/*
 * Checks serverRedirectInterceptor and serverUrl against a local echo server. With the server
 * setting naming an origin, requests and URLs move to that origin with their path and query
 * unchanged. With the setting cleared, serverUrl returns the URL as given.
 */
package com.zaltetro.repositories.retrofit

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class ServerSettingTest {

    /**
     * Binds a free loopback port (port 0) and answers every path with the request URI it received,
     * so the body shows what path and query arrived.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange ->
            val body = exchange.requestURI.toString().toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun tearDown() {
        // Clears the setting after every test, so a failing assertion cannot leave it set for
        // other tests.
        System.clearProperty(SERVER_SETTING)
        server.stop(0)
    }

    @Test
    fun theSettingSendsRequestsToItsOriginKeepingPathAndQuery() {
        val origin = "http://127.0.0.1:${server.address.port}"
        System.setProperty(SERVER_SETTING, origin)
        val client = OkHttpClient.Builder().addInterceptor(serverRedirectInterceptor).build()
        val response = client.newCall(Request.Builder().url("https://www.zaltetro.com/geo/zip?postalcode=10001").build()).execute()
        assertEquals("/geo/zip?postalcode=10001", response.body!!.string())
        assertEquals("$origin/.well-known/openid-configuration", serverUrl("https://auth.loanportal.example/.well-known/openid-configuration"))

        System.clearProperty(SERVER_SETTING)
        assertEquals("https://auth.loanportal.example", serverUrl("https://auth.loanportal.example"))
    }
}
