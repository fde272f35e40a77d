// Stand-in for the account-protection (risk) service that TSAccountProtection talks to: GET conf (the remote
// configuration, with this stand-in's own RSA public key) and POST events (an AES-GCM payload whose key is wrapped
// with RSA-OAEP for that public key). It listens on loopback, decrypts what is posted with its private key, keeps
// every request body it decrypted, and answers a batch that holds an action event with a token made for that action.
package com.obridex.accountprotection.standin

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayInputStream
import java.math.BigInteger
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.interfaces.RSAPublicKey
import java.security.spec.MGF1ParameterSpec
import java.util.Base64
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.GZIPInputStream
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource
import javax.crypto.spec.SecretKeySpec

class RiskServiceStandIn(
    /** The configuration's SDK switch (false stops the SDK). */
    var sdkEnabled: Boolean = true,
    /** The actions the configuration allows. */
    var actions: List<String> = listOf("login", "register", "transaction", "logout"),
    /** Upload buffer: events are posted once this many are waiting. */
    var bufferSize: Int = 1,
    var bufferIntervalMs: Long = 60_000,
) : AutoCloseable {

    /** A token issued for one action event, with what the SDK sent for it. */
    data class IssuedToken(val token: String, val actionType: String, val clientId: String, val deviceId: String)

    private val keyPair: KeyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.genKeyPair()
    private val tokenKey = SecretKeySpec(UUID.randomUUID().toString().toByteArray(), "HmacSHA256")
    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** Query parameters of each configuration request. */
    val configRequests: MutableList<Map<String, String>> = CopyOnWriteArrayList()

    /** Each decrypted events request body (the SDK's TSDataModel JSON). */
    val payloads: MutableList<JsonObject> = CopyOnWriteArrayList()
    val tokens: MutableList<IssuedToken> = CopyOnWriteArrayList()

    /** The origin to put in the SDK's loopback setting, e.g. http://127.0.0.1:41234 */
    val origin: String get() = "http://127.0.0.1:${server.address.port}"

    /** The public key as the configuration carries it: exponent (Base64) and modulus (URL-safe Base64). */
    val publicKeyE: String
        get() = Base64.getEncoder().encodeToString((keyPair.public as RSAPublicKey).publicExponent.toByteArray())
    val publicKeyN: String
        get() = Base64.getUrlEncoder().encodeToString((keyPair.public as RSAPublicKey).modulus.toByteArray())

    init {
        server.createContext("/") { exchange ->
            try {
                when {
                    exchange.requestMethod == "GET" && exchange.requestURI.path.endsWith("/conf") -> conf(exchange)
                    exchange.requestMethod == "POST" && exchange.requestURI.path.endsWith("/events") -> events(exchange)
                    else -> respond(exchange, 404, "{}")
                }
            } catch (t: Throwable) {
                respond(exchange, 400, JsonObject().apply { addProperty("error", t.toString()) }.toString())
            }
        }
        server.start()
    }

    private fun conf(exchange: HttpExchange) {
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.contains('=') }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }
        configRequests.add(query)
        val config = JsonObject().apply {
            addProperty("sdkEnabled", sdkEnabled)
            add("publicKeyObj", JsonObject().apply {
                addProperty("e", publicKeyE)
                addProperty("n", publicKeyN)
            })
            addProperty("timeStamp", System.currentTimeMillis())
            add("actions", com.google.gson.JsonArray().apply { actions.forEach { add(it) } })
            addProperty("bufferSize", bufferSize)
            addProperty("bufferInterval", bufferIntervalMs)
            addProperty("loggerEnabled", false)
        }
        respond(exchange, 200, config.toString())
    }

    /** Decrypts an events body: {data, key, dataType} as PayloadEncryptor writes it. */
    fun decrypt(body: JsonObject): JsonObject {
        val rsa = Cipher.getInstance("RSA/ECB/OAEPPadding")
        rsa.init(
            Cipher.DECRYPT_MODE,
            keyPair.private,
            OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec("SHA-256"), PSource.PSpecified.DEFAULT)
        )
        val wrapped = Base64.getMimeDecoder().decode(body.get("key").asString)
        val symKeyIv = JsonParser.parseString(String(rsa.doFinal(wrapped), Charsets.UTF_8)).asJsonObject
        val aesKey = SecretKeySpec(Base64.getDecoder().decode(symKeyIv.get("symKey").asString), "AES")
        val iv = Base64.getDecoder().decode(symKeyIv.get("iv").asString)
        val aes = Cipher.getInstance("AES/GCM/NoPadding")
        aes.init(Cipher.DECRYPT_MODE, aesKey, GCMParameterSpec(128, iv))
        var plain = aes.doFinal(Base64.getDecoder().decode(body.get("data").asString))
        if (body.get("dataType")?.asString == "compressed") {
            plain = GZIPInputStream(ByteArrayInputStream(plain)).readBytes()
        }
        return JsonParser.parseString(String(plain, Charsets.UTF_8)).asJsonObject
    }

    private fun events(exchange: HttpExchange) {
        val body = JsonParser.parseString(exchange.requestBody.readBytes().toString(Charsets.UTF_8)).asJsonObject
        val payload = decrypt(body)
        payloads.add(payload)
        val action = payload.getAsJsonArray("events").map { it.asJsonObject }
            .lastOrNull { it.get("type")?.asString == "action" }
        val answer = JsonObject()
        if (action != null) {
            val actionType = action.getAsJsonObject("attributes").get("action_type").asString
            val clientId = payload.get("clientId").asString
            val deviceId = payload.get("deviceId").asString
            val claims = "$actionType|$clientId|$deviceId|${action.get("timestamp").asLong}|${UUID.randomUUID()}"
            val mac = Mac.getInstance("HmacSHA256").apply { init(tokenKey) }.doFinal(claims.toByteArray())
            val token = Base64.getUrlEncoder().withoutPadding().encodeToString(claims.toByteArray()) + "." +
                BigInteger(1, mac).toString(16)
            tokens.add(IssuedToken(token, actionType, clientId, deviceId))
            answer.addProperty("actionToken", token)
        }
        respond(exchange, 200, answer.toString())
    }

    private fun respond(exchange: HttpExchange, code: Int, json: String) {
        val bytes = json.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    override fun close() = server.stop(0)
}
