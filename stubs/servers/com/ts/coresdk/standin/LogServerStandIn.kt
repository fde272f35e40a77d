// Stand-in for the core SDK's log server (POST /log/v{n}/client/{key-name}/{system}/{sub-system}, the upload
// that TSLogServerProvider makes). It listens on loopback, keeps every uploaded entry with the request's
// subsystem and headers, and answers 200 with an empty body.
package com.ts.coresdk.standin

import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

class LogServerStandIn : AutoCloseable {

    data class Entry(
        val subSystem: String,
        val severity: Int,
        val text: String,
        val className: String,
        val methodName: String,
        val metadata: String?,
        val signature: String?,
    )

    val entries: MutableList<Entry> = CopyOnWriteArrayList()

    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** The origin to put in the SDK's loopback setting, e.g. http://127.0.0.1:41234 */
    val origin: String get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/log/") { exchange ->
            val parts = exchange.requestURI.path.trim('/').split('/')
            // log / v2 / client / key / system / subsystem
            if (exchange.requestMethod != "POST" || parts.size != 6 || parts[2] != "client") {
                exchange.sendResponseHeaders(404, -1)
                exchange.close()
                return@createContext
            }
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val logs = JsonParser.parseString(body).asJsonObject.getAsJsonArray("logEntries")
            logs.forEach {
                val log = it.asJsonObject
                entries.add(
                    Entry(
                        subSystem = parts[5],
                        severity = log.get("severity").asInt,
                        text = log.get("text").asString,
                        className = log.get("className").asString,
                        methodName = log.get("methodName").asString,
                        metadata = exchange.requestHeaders.getFirst("X-TSEC-Metadata"),
                        signature = exchange.requestHeaders.getFirst("X-TSEC-Signature"),
                    )
                )
            }
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        server.start()
    }

    override fun close() = server.stop(0)
}
