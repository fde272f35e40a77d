// Stand-in for the TrustedForm API (POST /mobile/certs and the per-certificate events, screenshots with their
// pre-signed upload, opt_in, opt_out and submit) and for the public-IP lookup (GET /?format=json), on loopback.
// State is kept per certificate. stop() and start() again on the same port act as the service going down and back.
package com.norrimex.trustedform.standin

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class TrustedFormStandIn {

    class Screenshot(val time: Long, val signature: String) {
        @Volatile
        var bytes: ByteArray? = null
    }

    /** One certificate: the creation request and every call made for it since. */
    class CertificateRecord(val id: String, val request: JsonObject) {
        val events = CopyOnWriteArrayList<JsonObject>()
        val optIns = CopyOnWriteArrayList<JsonObject>()
        val optOuts = CopyOnWriteArrayList<JsonObject>()
        val submits = CopyOnWriteArrayList<JsonObject>()
        val screenshots = CopyOnWriteArrayList<Screenshot>()
    }

    val certificates = ConcurrentHashMap<String, CertificateRecord>()
    private var server: HttpServer? = null
    private var port = 0

    val url: String
        get() = "http://127.0.0.1:$port"

    fun start(): TrustedFormStandIn {
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
            createContext("/") { exchange -> exchange.use { handle(it) } }
            start()
        }
        port = server!!.address.port
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(exchange: HttpExchange) {
        val segments = exchange.requestURI.path.split('/').filter { it.isNotEmpty() }
        val method = exchange.requestMethod
        when {
            method == "GET" && segments.isEmpty() -> lookUpIp(exchange)
            method == "PUT" && segments.size == 3 && segments[0] == "uploads" -> upload(exchange, segments[1], segments[2])
            method == "POST" && segments.size >= 2 && segments[0] == "mobile" && segments[1] == "certs" -> api(exchange, segments.drop(2))
            else -> respond(exchange, 404, """{"error":"not found"}""")
        }
    }

    /** Answers with the address the caller connects from. */
    private fun lookUpIp(exchange: HttpExchange) {
        val ip = exchange.remoteAddress.address.hostAddress
        if (exchange.requestURI.query?.contains("format=json") == true) {
            respond(exchange, 200, JsonObject().apply { addProperty("ip", ip) }.toString())
        } else {
            respond(exchange, 200, ip, "text/plain")
        }
    }

    private fun api(exchange: HttpExchange, rest: List<String>) {
        val authorization = exchange.requestHeaders.getFirst("Authorization")
        if (authorization == null || !authorization.startsWith("Bearer ") || authorization.length == "Bearer ".length) {
            return respond(exchange, 401, """{"error":"missing bearer token"}""")
        }
        val body = try {
            JsonParser.parseString(exchange.requestBody.readBytes().decodeToString()).asJsonObject
        } catch (e: Exception) {
            return respond(exchange, 400, """{"error":"body is not a JSON object"}""")
        }
        if (rest.isEmpty()) {
            return createCertificate(exchange, body)
        }
        val record = certificates[rest[0]] ?: return respond(exchange, 404, """{"error":"unknown certificate"}""")
        when (rest.getOrNull(1).takeIf { rest.size == 2 }) {
            "events" -> if (body.has("type")) record.events.add(body) else return missing(exchange, "type")
            "opt_in" -> if (body.has("consent")) record.optIns.add(body) else return missing(exchange, "consent")
            "opt_out" -> if (body.has("consent")) record.optOuts.add(body) else return missing(exchange, "consent")
            "submit" -> if (body.has("consent")) record.submits.add(body) else return missing(exchange, "consent")
            "screenshots" -> return requestScreenshotUpload(exchange, record, body)
            else -> return respond(exchange, 404, """{"error":"not found"}""")
        }
        respond(exchange, 201, "{}")
    }

    private fun createCertificate(exchange: HttpExchange, body: JsonObject) {
        for (field in listOf("app_id", "app_name", "app_version", "device", "os", "sdk_version", "screen_dimensions", "os_version")) {
            if (!body.has(field)) return missing(exchange, field)
        }
        val id = UUID.randomUUID().toString().replace("-", "")
        certificates[id] = CertificateRecord(id, body)
        respond(exchange, 201, JsonObject().apply { addProperty("cert_id", id) }.toString())
    }

    /** Keeps a screenshot slot and hands out a one-slot upload URL signed for it. */
    private fun requestScreenshotUpload(exchange: HttpExchange, record: CertificateRecord, body: JsonObject) {
        if (!body.has("time")) return missing(exchange, "time")
        val screenshot = Screenshot(body["time"].asLong, UUID.randomUUID().toString())
        record.screenshots.add(screenshot)
        val uploadUrl = "$url/uploads/${record.id}/${record.screenshots.size - 1}?signature=${screenshot.signature}"
        respond(exchange, 201, JsonObject().apply { addProperty("s3_upload_url", uploadUrl) }.toString())
    }

    private fun upload(exchange: HttpExchange, certId: String, index: String) {
        val screenshot = certificates[certId]?.screenshots?.getOrNull(index.toIntOrNull() ?: -1)
            ?: return respond(exchange, 404, "")
        if (exchange.requestURI.query != "signature=${screenshot.signature}") {
            return respond(exchange, 403, "")
        }
        screenshot.bytes = exchange.requestBody.readBytes()
        respond(exchange, 200, "")
    }

    private fun missing(exchange: HttpExchange, field: String) =
        respond(exchange, 422, JsonObject().apply { addProperty("error", "$field is required") }.toString())

    private fun respond(exchange: HttpExchange, status: Int, body: String, type: String = "application/json") {
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
    }
}
