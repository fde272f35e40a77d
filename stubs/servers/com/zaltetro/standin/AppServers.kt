// Stand-in for the app's servers, on one loopback port: the OAuth/identity server (/connect/token for the password,
// refresh_token, client_credentials and authorization_code grants, sign-up identity checks, password-reset mail,
// /api/User/{email}), the AppAuth issuer (discovery document, authorization page, end-session), the main app API, the
// app version check, Phoenix forms and their lookups, the splitter, offers and web utils (zip lookup). State (users, tokens, profiles,
// accounts, alerts, loan requests, form sessions) lives in memory; bureau data and reference lists come from seed.json.
// AppServers.startAndPoint() starts it and sets the app's server setting (system property zaltetro.server).
package com.zaltetro.standin

import com.google.gson.Gson
import com.obridex.accountprotection.standin.RiskServiceStandIn
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.security.Keys
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.SecureRandom
import java.time.Instant
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.ResolverStyle
import java.util.Base64
import java.util.Date
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object AppServers {
    const val SETTING = "zaltetro.server"
    @Volatile
    var server: StandInServer? = null
        private set

    /** Starts the stand-in (once) and returns its origin, e.g. http://127.0.0.1:41234. */
    @Synchronized
    fun start(port: Int = 0): String = (server ?: StandInServer(port).also { server = it }).origin

    /**
     * The account-protection risk service (conf, events) that issues the sign-up's action tokens. It runs for the whole
     * JVM: the SDK fetches its configuration (with this service's public key) once, when the app starts.
     */
    val risk: RiskServiceStandIn by lazy { RiskServiceStandIn() }

    /** Starts the stand-in and points the app (and the account-protection SDK, setting ts.sdk.loopback) at it. */
    fun startAndPoint(port: Int = 0): String = start(port).also {
        System.setProperty(SETTING, it)
        System.setProperty("ts.sdk.loopback", risk.origin)
    }

    /** Runs the stand-in on its own (port from the first argument, default 8899) until the process is stopped. */
    @JvmStatic
    fun main(args: Array<String>) {
        println("App server stand-in at " + start(args.firstOrNull()?.toInt() ?: 8899))
        Thread.currentThread().join()
    }

    @Synchronized
    fun stop() {
        server?.stop()
        server = null
        System.clearProperty(SETTING)
    }
}

class StandInServer(port: Int = 0, seedFile: File = defaultSeed()) {

    class Request(val method: String, val path: String, val query: Map<String, List<String>>,
                  val headers: Map<String, String>, val body: String, val origin: String) {
        fun q(name: String) = query[name]?.firstOrNull()
        fun json(): JsonElement = if (body.isBlank()) JsonNull.INSTANCE else JsonParser.parseString(body)
        fun form(): Map<String, String> = parseQuery(body).mapValues { it.value.first() }
        fun bearer() = headers["authorization"]?.takeIf { it.startsWith("Bearer ") }?.removePrefix("Bearer ")?.trim()
    }

    class Response(val status: Int, val body: String = "", val type: String = "application/json",
                   val headers: Map<String, String> = emptyMap())

    class User(val email: String, var password: String, val treeAuthId: String, val profile: JsonObject, var file: JsonObject?) {
        var locked = false
        /** The account-protection token checked when this user signed up (null when none was sent or it did not check). */
        var actionToken: String? = null
        val loanRequests = CopyOnWriteArrayList<JsonObject>()
        var pullStartedAt: Instant? = null
    }

    class Grant(val user: User?, val clientId: String, val scope: String, val expiresAt: Instant)
    class SignUp(val identifier: String, val email: String, val upsellUser: User?) {
        var userData: JsonObject? = null
        var file: JsonObject? = null
        var failedAnswers = 0
        var actionToken: String? = null
    }
    class FormSession(val uuid: String, val formId: String, val owner: User?) {
        var stepIndex = 1
        val answers = JsonObject()
        var done = false
    }

    val seed: JsonObject = JsonParser.parseString(seedFile.readText()).asJsonObject
    val users = ConcurrentHashMap<String, User>()
    val tokens = ConcurrentHashMap<String, Grant>()
    val refreshTokens = ConcurrentHashMap<String, User>()
    val codes = ConcurrentHashMap<String, User>()
    val signUps = ConcurrentHashMap<String, SignUp>()
    val forms = ConcurrentHashMap<String, FormSession>()
    /** Loan requests of forms finished without a signed-in user (a client-credentials form); their offers are found by form id too. */
    val guestLoanRequests = java.util.concurrent.CopyOnWriteArrayList<JsonObject>()
    val ashSessions = ConcurrentHashMap<String, JsonObject>()
    /** Everything the app posted that only gets recorded: telemetry, RRX and Phoenix events, tracking, mails. */
    val events = CopyOnWriteArrayList<Pair<String, JsonElement>>()
    /** Paths that answer 503 (a server that is down), for the app's retry paths. */
    val failing: MutableSet<String> = ConcurrentHashMap.newKeySet()
    /** Paths whose connections are closed without an answer (a server that drops the request). */
    val dropping: MutableSet<String> = ConcurrentHashMap.newKeySet()

    private val gson = Gson()
    private val key = Keys.hmacShaKeyFor(ByteArray(32).also { SecureRandom().nextBytes(it) })
    private var quipIndex = 0
    @Volatile
    private var lastSignUp: User? = null
    private val http: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    val origin: String

    private val routes: List<Triple<String, Regex, (Request, MatchResult) -> Response>> = listOf(
        // OAuth / identity / AppAuth issuer
        route("POST", "/connect/token") { r, _ -> token(r) },
        route("GET", "/.well-known/openid-configuration") { r, _ -> discovery(r) },
        route("GET", "/.well-known/jwks") { _, _ -> ok(JsonObject().apply { add("keys", JsonArray()) }) },
        route("GET", "/connect/authorize") { r, _ -> authorize(r) },
        route("GET", "/connect/endsession") { r, _ -> redirect(302, r.q("post_logout_redirect_uri") + (r.q("state")?.let { "?state=$it" } ?: "")) },
        route("POST", "/account/check/identity/v2/initiate") { r, _ -> initiate(r) },
        route("POST", "/account/check/identity/v2/getOowQuestions") { r, _ -> oowQuestions(r) },
        route("POST", "/account/check/identity/v2/submitOowResponse") { r, _ -> oowAnswers(r) },
        route("POST", "/api/Account/SendPasswordResetEmail") { r, _ -> client(r) { passwordReset(r) } },
        route("POST", "/api/SignUp/SendPasswordResetEmail") { r, _ -> client(r) { passwordReset(r) } },
        route("GET", "/api/User/([^/]+)") { r, m -> client(r) { treeAuthId(decode(m.groupValues[1])) } },
        // app version check
        route("GET", "/mobile-app/version-check/version-check.json") { _, _ -> versionCheck() },
        // main API, user data
        route("GET", "/user/profile") { r, _ -> user(r) { profile(it, r.q("fields")) } },
        route("PATCH", "/user/profile") { r, _ -> user(r) { patchProfile(it, r.json().asJsonArray) } },
        route("DELETE", "/user/profile/fcs") { r, _ -> user(r) { deactivate(it) } },
        route("GET", "/user/creditReport/scoreHistory") { r, _ -> user(r) { fileData(it, "scoreHistory") } },
        route("GET", "/user/creditReport/creditfactors/overview") { r, _ -> user(r) { fileData(it, "creditFactors") } },
        route("GET", "/user/creditReport/PersonalInformation") { r, _ -> user(r) { fileData(it, "personalInformation") } },
        route("GET", "/user/creditReport/publicRecords") { r, _ -> user(r) { fileData(it, "publicRecords") } },
        route("GET", "/user/creditReport/pull/isEligibleForUpdate") { r, _ -> user(r) { pullEligibility(it, r.q("startCreditPullIfEligible") == "true") } },
        route("GET", "/user/creditReport/pull/wait") { r, _ -> user(r) { if (it.pullStartedAt != null) Response(200) else Response(404) } },
        route("PUT", "/user/creditReport/tradelines") { r, _ -> user(r) { confirmAccounts(it, r.json().asJsonArray) } },
        route("GET", "/user/Accounts") { r, _ -> user(r) { fileData(it, "accounts") } },
        route("GET", "/user/alerts") { r, _ -> user(r) { userAlerts(it, r.query["pages"].orEmpty()) } },
        route("POST", "/user/alerts/tracking") { r, _ -> user(r) { record("alertTracking", r) } },
        route("GET", "/user/v2/credit/alerts") { r, _ -> user(r) { monitoringAlerts(it, r.q("daysBack")?.toLongOrNull() ?: 365) } },
        route("POST", "/user/credit/alerts/acknowledge") { r, _ -> user(r) { acknowledge(it, r.json().asJsonObject["alertDetailId"]?.asString) } },
        route("POST", "/user/v2/PreQualification/byPii") { r, _ -> user(r) { preQualified(it) } },
        route("GET", "/user/v2/PreQualification/offers") { r, _ -> user(r) { preQualified(it) } },
        route("GET", "/api/Offers/recentLoanRequests") { r, _ -> user(r) { loanRequests(it, r.q("startDate"), r.q("count")?.toIntOrNull()) } },
        route("GET", "/api/Recommendations/recommendations") { r, _ -> user(r) { ok(seed["recommendations"]) } },
        route("GET", "/api/Recommendations/quips") { r, _ -> user(r) { quip() } },
        route("GET", "/api/CreditCards/suggested") { r, _ -> user(r) { suggestedCards(it) } },
        route("POST", "/api/SignUp/finish") { r, _ -> user(r) { finishSignUp(it, r.q("source")) } },
        // main API, any valid token
        route("GET", "/api/v2/CreditCards/View/MyLendingTree/Shop") { r, _ -> client(r) { shop(r.q("creditBand")) } },
        route("GET", "/api/v2/CreditCards/Details/MyLendingTree") { r, _ -> client(r) { cardDetails(r.query["id"] ?: r.query["cardIds"] ?: emptyList()) } },
        route("GET", "/reference/creditCards") { r, _ -> client(r) { ok(seed["creditCardNames"]) } },
        route("GET", "/api/Form/data/EmploymentStatuses") { r, _ -> client(r) { ok(seed["employmentStatuses"]) } },
        route("GET", "/api/home/nearbysales") { r, _ -> client(r) { nearbySales(r) } },
        route("GET", "/reference/autos/years/used") { r, _ -> client(r) { ok(autos("years")) } },
        route("GET", "/reference/autos/makes/used/(\\d+)") { r, m -> client(r) { ok(makes(m.groupValues[1].toInt())) } },
        route("GET", "/reference/autos/makes/(\\d+)/models/used/(\\d+)") { r, m -> client(r) { ok(models(m.groupValues[1].toInt(), m.groupValues[2].toInt())) } },
        route("GET", "/reference/autos/models/(\\d+)/trims") { r, m -> client(r) { ok(trims(m.groupValues[1].toInt())) } },
        // the app certifies before any token exists (it sends "Bearer null")
        route("POST", "/api/SignUp/certifyEmail") { r, _ -> ok(JsonPrimitive(EMAIL.matches(r.json().asJsonObject.str("emailAddress")))) },
        route("POST", "/api/SignUp/certifyPhoneNumber") { r, _ -> ok(JsonPrimitive(r.json().asJsonObject.str("phoneNumber").filter(Char::isDigit).length == 10)) },
        route("POST", "/api/SignUp/retrieveEmail") { r, _ -> client(r) { retrieveEmail(r.json().asJsonObject) } },
        route("POST", "/api/rrx/mobileMarketingTrackingData") { r, _ -> client(r) { ashSession(r.json().asJsonObject) } },
        route("POST", "/api/KafkaManager/publish/Symphony-Telemetry") { r, _ -> client(r) { record("symphony", r) } },
        route("POST", "/api/rrx/event") { r, _ -> client(r) { record("rrx", r) } },
        // Phoenix forms
        route("GET", "/path/api/getFormInformation/([^/]+)") { r, m -> client(r) { formInformation(m.groupValues[1]) } },
        route("POST", "/path/api/form/step/([^/]+)") { r, m -> client(r) { g -> formStep(r, m.groupValues[1], g) } },
        route("GET", "/path/api/lookup/zipcode/(\\d{5})") { _, m -> zipLookup(m.groupValues[1]) },
        route("POST", "/path/api/lookup/zipcode") { r, _ -> zipLookup(r.json().asJsonObject.str("ZipCode")) },
        route("GET", "/path/api/vehicle/years") { _, _ -> ok(JsonArray().apply { autos("years").forEach { add(it.asString) } }) },
        route("GET", "/path/api/vehicle/makes/(\\d+)") { _, m -> ok(vehicleMakes(m.groupValues[1].toInt())) },
        route("GET", "/path/api/vehicle/models/(\\d+)/(\\d+)") { _, m -> ok(vehicleModels(m.groupValues[1].toInt(), m.groupValues[2].toInt())) },
        route("GET", "/path/api/vehicle/trims/(\\d+)") { _, m -> ok(vehicleTrims(m.groupValues[1].toInt())) },
        route("POST", "/path/api/enrich/forZip") { r, _ -> zipLookup(r.json().asJsonObject.str("ZipCode")) },
        route("GET", "/path/api/enrich/citystateForInput/([^/]+)") { _, m -> cityStates(decode(m.groupValues[1])) },
        route("GET", "/path/api/enrich/auto/getMakes/(new|used)") { _, m -> ok(enrichMakes(m.groupValues[1] == "new")) },
        route("GET", "/path/api/enrich/auto/getYears/(new|used)/(\\d+)") { _, m -> ok(enrichYears(m.groupValues[2].toInt(), m.groupValues[1] == "new")) },
        route("GET", "/path/api/enrich/auto/getModels/(\\d+)/(new|used)/(\\d+)") { _, m -> ok(enrichModels(m.groupValues[1].toInt(), m.groupValues[3].toInt())) },
        // the app puts the query into the path, so it comes as one encoded segment: "101%3FbaseTrimOnly=false"
        route("GET", "/path/api/enrich/auto/getTrims/(\\d+)(%3F.*)?") { _, m -> enrichTrims(m.groupValues[1].toInt(), parseQuery(decode(m.groupValues[2]).removePrefix("?"))) },
        route("POST", "/path/api/track/KafkaEvent") { r, _ -> record("phoenix", r) },
        // splitter, offers, web utils
        route("GET", "/api/split") { r, _ -> split(r) },
        route("POST", "/api/offers/offerdata") { r, _ -> offersData(r.json().asJsonObject.str("formId")) },
        route("GET", "/api/offers") { r, _ -> offersLayout(r.q("formId").orEmpty(), r.q("layout")) },
        route("GET", "/geo/zip") { r, _ -> zip(r.q("postalcode").orEmpty()) },
    )

    init {
        http.createContext("/") { exchange -> exchange.use { serve(it) } }
        http.start()
        origin = "http://127.0.0.1:${http.address.port}"
    }

    fun stop() = http.stop(0)

    private fun route(method: String, path: String, handler: (Request, MatchResult) -> Response) =
        Triple(method, Regex(path, RegexOption.IGNORE_CASE), handler)

    private fun serve(exchange: HttpExchange) {
        val uri = exchange.requestURI
        if (uri.rawPath in dropping) return
        val request = Request(exchange.requestMethod, uri.rawPath, parseQuery(uri.rawQuery),
            exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() },
            exchange.requestBody.readBytes().decodeToString(), origin)
        val response = if (request.path in failing) Response(503, error("unavailable", "${request.path} is down")) else try {
            routes.firstNotNullOfOrNull { (method, regex, handler) ->
                regex.matchEntire(request.path)?.takeIf { method == request.method }?.let { handler(request, it) }
            } ?: Response(404, error("not_found", "${request.method} ${request.path}"))
        } catch (e: RuntimeException) {
            Response(400, error("invalid_request", e.toString()))
        }
        response.headers.forEach { (k, v) -> exchange.responseHeaders.add(k, v) }
        val bytes = response.body.toByteArray()
        if (bytes.isNotEmpty()) exchange.responseHeaders.add("Content-Type", response.type)
        exchange.sendResponseHeaders(response.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
    }

    // ---- helpers
    private fun ok(json: JsonElement?) = Response(200, gson.toJson(json ?: JsonNull.INSTANCE))
    private fun redirect(status: Int, location: String, extra: Map<String, String> = emptyMap()) =
        Response(status, headers = extra + ("Location" to location))
    private fun error(code: String, description: String) =
        gson.toJson(JsonObject().apply { addProperty("error", code); addProperty("error_description", description) })

    private fun grant(r: Request): Grant? = r.bearer()?.let { tokens[it] }?.takeIf { it.expiresAt.isAfter(Instant.now()) }
    private fun client(r: Request, handler: (Grant) -> Response): Response =
        grant(r)?.let(handler) ?: Response(401, error("invalid_token", "a valid bearer token is required"))
    private fun user(r: Request, handler: (User) -> Response): Response =
        grant(r)?.user?.takeIf { !it.locked }?.let(handler) ?: Response(401, error("invalid_token", "a user token is required"))
    private fun record(kind: String, r: Request): Response {
        events.add(kind to r.json())
        return Response(200)
    }
    private fun autos(name: String): JsonArray = seed["autos"].asJsonObject[name].asJsonArray
    private fun bureauFile(ssn: String) = seed["bureau"].asJsonArray.map { it.asJsonObject }.firstOrNull { it.str("ssn") == ssn.filter(Char::isDigit) }
    /** The app sends birth dates as typed, MM/DD/YYYY (addSeparatorToDate); the bureau file holds an ISO date. */
    private fun appDate(text: String): LocalDate? = runCatching { LocalDate.parse(text, APP_DATE) }.getOrNull()
    private fun sameBirthDate(file: JsonObject, sent: String) = appDate(sent) == LocalDate.parse(file.str("dateOfBirth"))

    fun findUser(email: String) = users[email.trim().lowercase()]
    private fun userByTreeAuthId(id: String) = users.values.firstOrNull { it.treeAuthId == id || it.email == id.lowercase() }

    // ---- OAuth / AppAuth
    private fun token(r: Request): Response {
        val basic = r.headers["authorization"]?.takeIf { it.startsWith("Basic ") }
            ?.let { runCatching { Base64.getDecoder().decode(it.removePrefix("Basic ").trim()).decodeToString() }.getOrNull() }
        val form = r.form()
        // The client is named by the Basic user part or by the client_id form field, and the Basic
        // password is decoded but never compared, so any non-empty client id is accepted; an OAuth
        // 2.0 token endpoint authenticates a client that presents a secret and answers
        // invalid_client when it does not match.
        val clientId = basic?.substringBefore(':')?.takeIf { it.isNotEmpty() } ?: form["client_id"]
            ?: return Response(401, error("invalid_client", "client authentication failed"))
        return when (form["grant_type"]) {
            "client_credentials" -> issue(null, clientId, form["scope"] ?: "mylt_api")
            "password" -> {
                val user = findUser(form["username"].orEmpty())
                when {
                    user == null || user.password != form["password"] ->
                        Response(400, error("invalid_grant", "The user name or password is incorrect."))
                    user.locked -> Response(400, error("invalid_grant", "This account is locked."))
                    else -> {
                        user.profile.addProperty("lastLoginDateTime", Instant.now().toString())
                        issue(user, clientId, form["scope"] ?: "openid")
                    }
                }
            }
            "refresh_token" -> refreshTokens.remove(form["refresh_token"].orEmpty())?.takeIf { !it.locked }
                ?.let { issue(it, clientId, "offline_access urn:moneycenterdata mylt_api treeauth_api openid") }
                ?: Response(400, error("invalid_grant", "The refresh token is invalid or expired."))
            "authorization_code" -> codes.remove(form["code"].orEmpty())
                ?.let { issue(it, clientId, "offline_access mylt_api treeauth_api openid") }
                ?: Response(400, error("invalid_grant", "The authorization code is invalid."))
            else -> Response(400, error("unsupported_grant_type", form["grant_type"].toString()))
        }
    }

    private fun issue(user: User?, clientId: String, scope: String): Response {
        val now = Instant.now()
        val expiresAt = now.plusSeconds(3600)
        fun jwt(audience: String) = Jwts.builder()
            .setIssuer(origin).setAudience(audience).setSubject(user?.treeAuthId ?: clientId)
            .setIssuedAt(Date.from(now)).setExpiration(Date.from(expiresAt)).setId(UUID.randomUUID().toString())
            .apply {
                claim("client_id", clientId)
                claim("scope", scope.split(' '))
                if (user != null) {
                    claim("email", user.email)
                    claim("email_verified", true)
                    claim("account_verified", if (user.file != null) "True" else "False")
                }
            }
            .signWith(key).compact()
        val access = jwt("mylt_api")
        tokens[access] = Grant(user, clientId, scope, expiresAt)
        val body = JsonObject().apply {
            addProperty("access_token", access)
            addProperty("token_type", "Bearer")
            addProperty("expires_in", 3600)
            addProperty("scope", scope)
            if (user != null && "offline_access" in scope.split(' ')) {
                val refresh = UUID.randomUUID().toString().replace("-", "")
                refreshTokens[refresh] = user
                addProperty("refresh_token", refresh)
            }
            // The ID token carries no nonce, because authorize never reads one; OpenID Connect
            // requires a nonce sent in the authorization request to be returned unchanged in the
            // ID token.
            if (user != null && "openid" in scope.split(' ')) addProperty("id_token", jwt(clientId))
        }
        return ok(body)
    }

    private fun discovery(r: Request) = ok(JsonObject().apply {
        addProperty("issuer", origin)
        addProperty("authorization_endpoint", "$origin/connect/authorize")
        addProperty("token_endpoint", "$origin/connect/token")
        // The end-session route redirects to any post_logout_redirect_uri it is sent, appending
        // state, and reads no id_token_hint; OpenID Connect RP-Initiated Logout only redirects to
        // a post-logout URI registered for the client.
        addProperty("end_session_endpoint", "$origin/connect/endsession")
        addProperty("jwks_uri", "$origin/.well-known/jwks")
        add("response_types_supported", JsonArray().apply { add("code") })
        add("subject_types_supported", JsonArray().apply { add("public") })
        // Tokens are HS256-signed with the random key made when this server starts, and
        // /.well-known/jwks lists no keys; in OpenID Connect an HS256 ID token is signed with the
        // client's secret, so a client following the standard cannot check these signatures. This
        // server checks access tokens only by looking them up in tokens.
        add("id_token_signing_alg_values_supported", JsonArray().apply { add("HS256") })
        add("grant_types_supported", JsonArray().apply { listOf("authorization_code", "refresh_token", "password", "client_credentials").forEach(::add) })
    })

    /** The browser step: signs in the user named by login_hint (else the one who signed up last) and returns a code. */
    private fun authorize(r: Request): Response {
        // No login page is shown and response_type, client_id, scope and nonce are never read, so
        // any known email given as login_hint is signed in at once; an OpenID Connect
        // authorization endpoint authenticates the user itself and treats login_hint only as a
        // hint.
        val redirectUri = r.q("redirect_uri") ?: return Response(400, error("invalid_request", "redirect_uri missing"))
        val state = r.q("state")?.let { "&state=" + URLEncoder.encode(it, "UTF-8") } ?: ""
        val user = r.q("login_hint")?.let(::findUser) ?: lastSignUp
            ?: return redirect(302, "$redirectUri?error=access_denied$state")
        val code = UUID.randomUUID().toString()
        // The code maps only to the user, and the token endpoint takes it out with codes.remove,
        // so it works once but is bound to no client, redirect_uri or PKCE challenge; under RFC
        // 6749 the token endpoint checks the client and redirect_uri against the authorization
        // request, and a PKCE server also checks code_verifier.
        codes[code] = user
        return redirect(302, "$redirectUri?code=$code$state")
    }

    private fun treeAuthId(email: String) = findUser(email)?.let { ok(JsonPrimitive(it.treeAuthId)) }
        ?: Response(404, error("not_found", "no user with this email"))

    private fun passwordReset(r: Request): Response {
        val body = r.json().asJsonObject
        val user = userByTreeAuthId(body.str("userUid")) ?: return Response(404, error("not_found", "unknown user"))
        events.add("passwordResetMail" to JsonObject().apply { addProperty("to", user.email); add("request", body) })
        return Response(200, "{}")
    }

    // ---- sign-up identity checks
    private fun initiate(r: Request): Response {
        val body = r.json().asJsonObject
        val upsell = grant(r)?.user
        val key = UUID.randomUUID().toString().replace("-", "")
        val signUp = SignUp(UUID.randomUUID().toString(), body.str("email").lowercase(), upsell)
        signUps[key] = signUp
        return ok(JsonObject().apply {
            addProperty("transactionIdentifier", signUp.identifier)
            addProperty("transactionKey", key)
            addProperty("signUpAccessDenied", false)
        })
    }

    private fun piiResponse(state: String, signUp: SignUp, fill: JsonObject.() -> Unit = {}) = ok(JsonObject().apply {
        addProperty("sessionStateString", state)
        addProperty("sessionId", signUp.identifier)
        addProperty("transactionIdentifier", signUp.identifier)
        fill()
    })

    private fun oowQuestions(r: Request): Response {
        val signUp = r.bearer()?.let { signUps[it] } ?: return Response(401, error("invalid_token", "unknown transaction"))
        val userData = r.json().asJsonObject["userData"].asJsonObject
        signUp.userData = userData
        // the action token must be one the risk service issued for a "register" action
        signUp.actionToken = r.json().asJsonObject.str("tsActionToken").takeIf { sent ->
            AppServers.risk.tokens.any { it.token == sent && it.actionType == "register" }
        }
        // the last four SSN digits do not single out a credit file: the bureau asks for the full number
        if (userData.str("ssn").filter(Char::isDigit).length == 4) return piiResponse("NeedDetails", signUp)
        val file = bureauFile(userData.str("ssn"))?.takeIf { sameBirthDate(it, userData.str("dateOfBirth")) }
            ?: return Response(400, gson.toJson("ltCfdFailed: no credit file matches this SSN and birth date"))
        val email = userData.str("email").ifEmpty { signUp.email }.lowercase()
        val holder = users.values.firstOrNull { it.file?.str("ssn") == file.str("ssn") && it != signUp.upsellUser }
        val byEmail = findUser(email)?.takeIf { it != signUp.upsellUser }
        if (holder != null || byEmail != null) return piiResponse("Failure", signUp) {
            addProperty("existingUserFound", holder != null)
            addProperty("existingUserFoundByEmail", byEmail != null)
            addProperty("conflictedEmail", holder?.email ?: byEmail?.email)
        }
        signUp.file = file
        return piiResponse("HasQuestions", signUp) {
            add("questions", JsonArray().apply { file["questions"].asJsonArray.forEach { q -> add(q.asJsonObject.deepCopy().apply { remove("answer") }) } })
            // the credit file says which question flow the bureau runs for it
            addProperty("altQuestionFlow", file["altQuestionFlow"]?.asBoolean ?: false)
        }
    }

    private fun oowAnswers(r: Request): Response {
        val signUp = r.bearer()?.let { signUps[it] } ?: return Response(401, error("invalid_token", "unknown transaction"))
        val file = signUp.file ?: return Response(400, error("invalid_request", "questions were not asked"))
        val body = r.json().asJsonObject
        val given = (body["answers"] ?: body["ooWanswer"] ?: JsonArray()).asJsonArray.associate {
            val a = it.asJsonObject
            (a["questionId"] ?: a["id"]).asString to (a["answerChoiceId"] ?: a["answer"]).asString
        }
        val correct = file["questions"].asJsonArray.all { q -> given[q.asJsonObject.str("id")] == q.asJsonObject.str("answer") }
        if (!correct) {
            signUp.failedAnswers++
            return if (signUp.failedAnswers >= 3) piiResponse("Locked", signUp) { addProperty("lockedForDays", 30) }
            else piiResponse("Unauthorized", signUp)
        }
        val userData = signUp.userData!!
        val user = signUp.upsellUser?.also { it.file = alertsAsOfToday(file.deepCopy()) } ?: createUser(userData, body, signUp.email, file)
        user.actionToken = signUp.actionToken
        lastSignUp = user
        signUps.values.remove(signUp)
        return piiResponse("Success", signUp) { addProperty("treeAuthId", user.treeAuthId) }
    }

    private fun createUser(userData: JsonObject, body: JsonObject, fallbackEmail: String, file: JsonObject): User {
        val email = body.str("email").ifEmpty { userData.str("email") }.ifEmpty { fallbackEmail }.lowercase()
        val password = body.str("password").ifEmpty { userData.str("password") }
        val treeAuthId = UUID.randomUUID().toString()
        val profile = JsonObject().apply {
            addProperty("treeAuthId", treeAuthId)
            addProperty("email", email)
            addProperty("firstName", userData.str("firstName"))
            addProperty("lastName", userData.str("lastName"))
            addProperty("streetAddress", userData.str("streetAddress"))
            addProperty("city", userData.str("city"))
            addProperty("state", userData.str("stateAbbr"))
            addProperty("zipCode", userData.str("zipCode"))
            addProperty("birthdate", appDate(userData.str("dateOfBirth"))?.atStartOfDay()?.toString()?.plus(":00"))
            addProperty("phone", userData.str("phoneNumber"))
            addProperty("creditSource", "Bureau")
            addProperty("originationPartner", "MyZalteTro")
            addProperty("isFcs", false)
        }
        return User(email, password, treeAuthId, profile, alertsAsOfToday(file.deepCopy())).also { users[email] = it }
    }

    /** The seed's monitoring alerts were raised relative to its alertsAsOf day: a user's copy keeps them as recent today. */
    private fun alertsAsOfToday(file: JsonObject): JsonObject {
        val days = java.time.temporal.ChronoUnit.DAYS.between(LocalDate.parse(seed["alertsAsOf"].asString), LocalDate.now())
        file["creditMonitoringAlerts"]?.asJsonArray?.map { it.asJsonObject }?.forEach { alert ->
            alert.addProperty("date", LocalDate.parse(alert.str("date")).plusDays(days).toString())
            alert["details"].asJsonObject.let { it.addProperty("processedDate", LocalDate.parse(it.str("processedDate")).plusDays(days).toString()) }
        }
        return file
    }

    // ---- main API
    private fun profile(user: User, fields: String?): Response {
        val wanted = fields?.split(',')?.map { it.trim() }?.toSet()
        return ok(JsonObject().apply { user.profile.entrySet().filter { wanted == null || it.key in wanted }.forEach { add(it.key, it.value) } })
    }

    private val patchable = setOf("annualIncome", "employmentStatusCode", "hasHealthInsurance", "hasLifeInsurance", "firstName",
        "lastName", "streetAddress", "city", "state", "zipCode", "phone", "veteranStatusCode", "residenceStatusCode",
        "businessOwnerStatusCode", "annualIncomeBandAnchorValue", "middleName")

    private fun patchProfile(user: User, ops: JsonArray): Response {
        val changes = ops.map { it.asJsonObject }.map { op ->
            val path = op.str("path").removePrefix("/")
            if (op.str("op") != "replace" || path !in patchable) return Response(400, error("invalid_patch", "cannot ${op.str("op")} $path"))
            val value = op["value"]
            path to when (path) {
                "annualIncome" -> value.asString.toLongOrNull()?.let(::JsonPrimitive) ?: JsonNull.INSTANCE
                "hasHealthInsurance", "hasLifeInsurance" -> JsonPrimitive(value.asString.toBooleanStrict())
                else -> value
            }
        }
        changes.forEach { (path, value) -> user.profile.add(path, value) }
        return Response(204)
    }

    private fun deactivate(user: User): Response {
        user.locked = true
        user.profile.addProperty("isFcs", false)
        tokens.values.removeIf { it.user == user }
        refreshTokens.values.removeIf { it == user }
        return Response(204)
    }

    private fun finishSignUp(user: User, source: String?): Response {
        user.file ?: return Response(409, error("no_credit_file", "identity was not verified"))
        user.profile.addProperty("isFcs", true)
        user.profile.addProperty("fcsStatusDate", LocalDate.now().toString())
        user.profile.addProperty("currentLogInApp", source)
        return Response(200)
    }

    private fun fileData(user: User, name: String): Response =
        user.file?.get(name)?.let(::ok) ?: Response(404, error("no_credit_file", "no credit file for this user"))

    private fun pullEligibility(user: User, start: Boolean): Response {
        val eligible = user.file != null && user.pullStartedAt?.isBefore(Instant.now().minusSeconds(86400)) != false
        if (eligible && start) user.pullStartedAt = Instant.now()
        return ok(JsonPrimitive(eligible))
    }

    private fun confirmAccounts(user: User, requests: JsonArray): Response {
        val accounts = user.file?.get("accounts")?.asJsonArray ?: return Response(404, error("no_credit_file", "no accounts"))
        val accountsBefore = accounts.map { it.asJsonObject }.associate { it.str("id") to it["auto"]?.takeIf { a -> a.isJsonObject }?.asJsonObject?.deepCopy() }
        requests.map { it.asJsonObject }.forEach { req ->
            val account = accounts.map { it.asJsonObject }.firstOrNull { it.str("id") == req.str("id") }
                ?: return Response(404, error("not_found", "no account ${req.str("id")}"))
            account.addProperty("isConfirmed", true)
            req.entrySet().filter { it.key != "id" && !it.value.isJsonNull }.forEach { account.add(it.key, it.value) }
            // A confirmed vehicle (vehicleId = a trim's id) is stored with that trim's names; the year is kept.
            req["auto"]?.takeIf { it.isJsonObject }?.asJsonObject?.get("vehicleId")?.takeIf { !it.isJsonNull }?.asInt?.let { vehicleId ->
                val old = accountsBefore[account.str("id")]
                val trim = autos("trims").map { it.asJsonObject }.firstOrNull { it["id"].asInt == vehicleId } ?: return@let
                val model = autos("models").map { it.asJsonObject }.first { it["id"].asInt == trim["modelId"].asInt }
                val make = autos("makes").map { it.asJsonObject }.first { it["id"].asInt == model["makeId"].asInt }
                account["auto"].asJsonObject.apply {
                    old?.get("year")?.let { add("year", it) }
                    add("make", make["name"]); add("model", model["name"]); add("trim", trim["name"])
                }
            }
        }
        return Response(204)
    }

    private fun userAlerts(user: User, pages: List<String>): Response =
        ok(JsonArray().apply { user.file?.get("userAlerts")?.asJsonArray?.filter { pages.isEmpty() || it.asJsonObject.str("pageName") in pages }?.forEach(::add) })

    private fun monitoringAlerts(user: User, daysBack: Long): Response {
        val since = LocalDate.now().minusDays(daysBack)
        return ok(JsonArray().apply {
            user.file?.get("creditMonitoringAlerts")?.asJsonArray?.filter { !LocalDate.parse(it.asJsonObject.str("date")).isBefore(since) }?.forEach(::add)
        })
    }

    private fun acknowledge(user: User, alertId: String?): Response {
        val alert = user.file?.get("creditMonitoringAlerts")?.asJsonArray?.map { it.asJsonObject }
            ?.firstOrNull { it["details"].asJsonObject.str("detailsUid") == alertId } ?: return Response(404, error("not_found", "no alert $alertId"))
        alert.addProperty("isNew", false)
        alert["details"].asJsonObject.addProperty("acknowledgementDate", LocalDate.now().toString())
        return Response(204)
    }

    private fun loanRequests(user: User, startDate: String?, count: Int?): Response {
        val from = startDate?.let { runCatching { LocalDate.parse(it.take(10)) }.getOrNull() }
        val list = user.loanRequests.filter { from == null || !LocalDate.parse(it.str("eventDate").take(10)).isBefore(from) }
            .sortedByDescending { it.str("eventDate") }.take(count ?: Int.MAX_VALUE)
        return ok(JsonArray().apply { list.forEach(::add) })
    }

    private fun quip(): Response {
        val quips = seed["quips"].asJsonArray
        return ok(quips[quipIndex++ % quips.size()])
    }

    private fun latestScore(user: User): Int? =
        user.file?.get("scoreHistory")?.asJsonObject?.get("weekly")?.asJsonArray?.firstOrNull()?.asJsonObject?.get("score")?.asInt

    private fun suggestedCards(user: User): Response {
        val score = latestScore(user) ?: return ok(JsonArray())
        return ok(JsonArray().apply { seed["suggestedCards"].asJsonArray.filter { it.asJsonObject["minScore"].asInt <= score }.forEach(::add) })
    }

    private fun shop(band: String?): Response {
        val all = seed["creditCards"].asJsonObject
        val cards = all["cards"].asJsonArray.map { it.asJsonObject }
            .filter { band == null || it["creditBands"].asJsonArray.any { b -> b.asString.equals(band, true) } }
        // The Shop answer lists every category and issuer as a "category" entry of its type, holding
        // references to the cards of that category or issuer.
        fun entries(type: String, key: String, holds: (JsonObject, String) -> Boolean) = all[key].asJsonArray.map { it.asJsonObject }.map { entry ->
            entry.deepCopy().apply {
                addProperty("type", type)
                add("cardReferences", JsonArray().apply {
                    cards.filter { holds(it, entry.str("id")) }.forEach { add(JsonObject().apply { addProperty("id", it.str("id")) }) }
                })
            }
        }
        return ok(all.deepCopy().apply {
            add("categories", JsonArray().apply {
                entries("category", "categories") { card, id -> card["categories"].asJsonArray.any { it.asString == id } }.forEach(::add)
                entries("issuer", "issuers") { card, id -> card.str("issuerId") == id }.forEach(::add)
            })
            add("cards", JsonArray().apply { cards.forEach(::add) })
        })
    }

    private fun cardDetails(ids: List<String>) =
        ok(JsonArray().apply { seed["creditCards"].asJsonObject["cards"].asJsonArray.filter { ids.isEmpty() || it.asJsonObject.str("id") in ids }.forEach(::add) })

    private fun preQualified(user: User) = ok(JsonObject().apply {
        addProperty("consumerId", user.treeAuthId)
        add("preQualifiedOffers", JsonArray())
    })

    private fun retrieveEmail(body: JsonObject): Response {
        val ssn = body.str("ssn").filter(Char::isDigit)
        val user = users.values.firstOrNull { it.file?.str("ssn") == ssn && sameBirthDate(it.file!!, body.str("dateOfBirth")) }
            ?: return Response(404, gson.toJson(JsonObject().apply { addProperty("throwable", "No account matches this SSN and birth date") }))
        return ok(JsonObject().apply { addProperty("email", user.email) })
    }

    private fun ashSession(body: JsonObject): Response {
        val id = UUID.randomUUID().toString()
        ashSessions[id] = body
        return ok(JsonObject().apply { add("data", JsonObject().apply { addProperty("sessionId", id) }) })
    }

    /** Sales near the property the app names by locationId (AccountsViewModel's criteria), filtered as it asks. */
    private fun nearbySales(r: Request): Response {
        val location = r.q("locationId")?.toIntOrNull()
        val beds = r.q("bedrooms")?.toIntOrNull()
        val baths = r.q("bathrooms")?.toDoubleOrNull()
        val since = r.q("timeInMonths")?.toLongOrNull()?.let { LocalDate.now().minusMonths(it) }
        val sales = seed["homeSales"].asJsonArray.map { it.asJsonObject }.filter {
            val details = it["details"].asJsonObject
            it["locationId"].asInt == location && (beds == null || details["bedrooms"].asInt == beds) &&
                (baths == null || details["bathrooms"].asDouble == baths) && (since == null || !LocalDate.parse(it.str("saleDate")).isBefore(since))
        }
        return ok(JsonObject().apply {
            add("comparableSales", JsonArray().apply { sales.forEach { add(it.deepCopy().apply { remove("locationId") }) } })
            add("comparableSalesCriteria", JsonObject().apply {
                addProperty("radiusInMiles", r.q("radiusInMiles")?.toDoubleOrNull()); addProperty("timeFrameInMonths", r.q("timeInMonths")?.toIntOrNull())
                addProperty("maxResults", sales.size); addProperty("useDefaultParameterValues", beds == null && baths == null)
            })
            if (sales.isNotEmpty()) add("valuation", JsonObject().apply {
                addProperty("value", sales.map { it["saleAmount"].asDouble }.average())
                addProperty("pricePerSqFt", sales.map { it["pricePerSqFt"].asDouble }.average())
                addProperty("valuationDate", LocalDate.now().toString())
            })
        })
    }

    private fun makes(year: Int) = JsonArray().apply {
        autos("makes").map { it.asJsonObject }.filter { m -> m["years"].asJsonArray.any { it.asInt == year } }
            .forEach { add(JsonObject().apply { add("id", it["id"]); add("name", it["name"]) }) }
    }

    private fun models(makeId: Int, year: Int) = JsonArray().apply {
        val make = autos("makes").map { it.asJsonObject }.firstOrNull { it["id"].asInt == makeId }
        autos("models").map { it.asJsonObject }.filter { m -> m["makeId"].asInt == makeId && m["years"].asJsonArray.any { it.asInt == year } }
            .forEach { add(JsonObject().apply { add("id", it["id"]); add("name", it["name"]); addProperty("year", year)
                add("make", JsonObject().apply { add("id", make?.get("id")); add("name", make?.get("name")) }) }) }
    }

    private fun trims(modelId: Int) = JsonArray().apply {
        val model = autos("models").map { it.asJsonObject }.firstOrNull { it["id"].asInt == modelId }
        autos("trims").map { it.asJsonObject }.filter { it["modelId"].asInt == modelId }.forEach { t ->
            add(t.deepCopy().apply { remove("modelId"); addProperty("vehicleId", t["id"].asInt); addProperty("friendlyName", "${model?.str("name")} ${t.str("name")}")
                add("model", JsonObject().apply { add("id", model?.get("id")); add("name", model?.get("name")) }) })
        }
    }

    private fun vehicleMakes(year: Int) = JsonArray().apply {
        makes(year).forEach { add(JsonObject().apply { add("makeId", it.asJsonObject["id"]); add("makeName", it.asJsonObject["name"]) }) }
    }

    private fun vehicleModels(makeId: Int, year: Int) = JsonArray().apply {
        models(makeId, year).forEach { m -> trims(m.asJsonObject["id"].asInt).forEach { t ->
            add(JsonObject().apply { add("trimId", t.asJsonObject["id"]); add("trimName", t.asJsonObject["name"]); add("friendlyTrimName", t.asJsonObject["friendlyName"])
                add("bodyType", t.asJsonObject["bodyType"]); add("model", m) })
        } }
    }

    private fun vehicleTrims(modelId: Int) = JsonArray().apply {
        trims(modelId).forEach { t -> add(JsonObject().apply { add("trimId", t.asJsonObject["id"]); add("trimName", t.asJsonObject["name"])
            add("friendlyTrimName", t.asJsonObject["friendlyName"]); add("bodyType", t.asJsonObject["bodyType"]); add("isBaseTrim", t.asJsonObject["isBase"]) }) }
    }

    /** The Phoenix auto forms' lookups: a new car is one of the reference list's latest year, a used one of any year. */
    private fun newestYear() = autos("years").maxOf { it.asInt }
    private fun enrichMakes(new: Boolean) = JsonArray().apply {
        autos("makes").map { it.asJsonObject }.filter { m -> !new || m["years"].asJsonArray.any { it.asInt == newestYear() } }
            .forEach { add(JsonObject().apply { add("makeId", it["id"]); add("makeName", it["name"]) }) }
    }
    private fun enrichYears(makeId: Int, new: Boolean) = JsonArray().apply {
        autos("makes").map { it.asJsonObject }.firstOrNull { it["id"].asInt == makeId }?.get("years")?.asJsonArray
            ?.map { it.asInt }?.filter { !new || it == newestYear() }?.sortedDescending()?.forEach { add(it.toString()) }
    }
    private fun enrichModels(makeId: Int, year: Int) = JsonArray().apply {
        models(makeId, year).forEach { m -> add(JsonObject().apply {
            add("model", JsonObject().apply { add("modelId", m.asJsonObject["id"]); add("modelName", m.asJsonObject["name"]); addProperty("year", year) })
        }) }
    }
    private fun enrichTrims(modelId: Int, query: Map<String, List<String>>) = ok(JsonArray().apply {
        vehicleTrims(modelId).filter { query["baseTrimOnly"]?.firstOrNull() != "true" || it.asJsonObject["isBaseTrim"]?.takeIf { b -> !b.isJsonNull }?.asBoolean == true }.forEach(::add)
    })
    /** The combo box's city lookup: "City, ST" of the known zip codes whose city starts with the typed text. */
    private fun cityStates(input: String) = ok(JsonObject().apply {
        add("matches", JsonArray().apply {
            seed["zipCodes"].asJsonArray.map { it.asJsonObject }.filter { it.str("City").startsWith(input.trim(), ignoreCase = true) }
                .map { "${it.str("City")}, ${it.str("StateProvinceCode")}" }.distinct().forEach(::add)
        })
    })

    private fun versionCheck(): Response {
        val v = seed["versionCheck"].asJsonObject
        fun setting(name: String) = System.getProperty("zaltetro.standin.$name") ?: v.str(name)
        return ok(JsonObject().apply {
            add("android", JsonObject().apply {
                add("optionalUpdate", JsonObject().apply { addProperty("optionalVersion", setting("optionalVersion")); addProperty("message", v.str("optionalMessage")) })
                add("requiredUpdate", JsonObject().apply { addProperty("minimumVersion", setting("minimumVersion")); addProperty("message", v.str("requiredMessage")) })
            })
        })
    }

    // ---- Phoenix forms
    private fun form(formId: String): JsonObject? = seed["forms"].asJsonObject[formId]?.asJsonObject

    private fun formInformation(formId: String): Response {
        val form = form(formId) ?: return Response(404, error("not_found", "no form $formId"))
        return ok(JsonObject().apply {
            add("autoSubmit", form["autoSubmit"]); add("insideflowform", form["insideflowform"]); add("product", form["product"])
            add("psuedoVertical", form["psuedoVertical"] ?: form["vertical"])
            add("steps", JsonArray().apply { form["steps"].asJsonArray.forEach { add(it.asJsonArray[0]) } })
            add("allowBack", form["allowBack"])
        })
    }

    private fun formStep(r: Request, formId: String, grant: Grant): Response {
        val form = form(formId) ?: return Response(404, error("not_found", "no form $formId"))
        val body = r.json().asJsonObject
        val uuid = body["formMeta"]?.asJsonObject?.get("formUuid")?.takeIf { !it.isJsonNull }?.asString
        val session = uuid?.let { forms[it] }?.takeIf { it.formId == formId }
            ?: FormSession(UUID.randomUUID().toString(), formId, grant.user).also { forms[it.uuid] = it }
        val steps = form["steps"].asJsonArray
        val answers = body["formData"]?.takeIf { it.isJsonObject }?.asJsonObject
        if (uuid == session.uuid) {
            answers?.entrySet()?.forEach { session.answers.add(it.key, it.value) }
            when (body["action"]?.takeIf { !it.isJsonNull }?.asInt) {
                1 -> if (session.stepIndex < steps.size()) session.stepIndex++ else finishForm(session, form)
                -1 -> if (session.stepIndex > 1) session.stepIndex--
            }
        }
        return ok(JsonObject().apply {
            addProperty("formUuid", session.uuid)
            add("product", form["product"])
            add("vertical", form["vertical"])
            addProperty("stepIndex", session.stepIndex)
            addProperty("progressbar", "${session.stepIndex * 100 / steps.size()}")
            add("stepSet", if (session.done) JsonArray().apply {
                add(JsonObject().apply { addProperty("nodetype", "action"); addProperty("redirectUrl", "$origin/offers?formUUID=${session.uuid}") })
            } else JsonArray().apply {
                steps[session.stepIndex - 1].asJsonArray.forEach { item ->
                    add(item.asJsonObject.deepCopy().apply { session.answers[item.asJsonObject.str("name")]?.let { add("value", it) } })
                }
            })
        })
    }

    private fun finishForm(session: FormSession, form: JsonObject) {
        if (session.done) return
        session.done = true
        val amount = session.answers.entrySet().firstOrNull { it.key.endsWith("Amount") || it.key.endsWith("Balance") }
            ?.value?.let { (if (it.isJsonObject) it.asJsonObject["value"] else it)?.asString?.toDoubleOrNull() } ?: 0.0
        (session.owner?.loanRequests ?: guestLoanRequests).add(JsonObject().apply {
            addProperty("qFormUid", session.uuid)
            addProperty("productType", form.str("product"))
            addProperty("productTypeDescription", form.str("vertical"))
            addProperty("amountRequested", amount)
            // the loan-request date form the app reads (ISO_8601_DATE_PATTERN_FOR_LOAN_REQUESTS), in UTC
            addProperty("eventDate", LOAN_REQUEST_DATE.format(java.time.LocalDateTime.now(java.time.ZoneOffset.UTC)))
            addProperty("offerCount", seed["offers"].asJsonObject[form.str("product")]?.asJsonArray?.size() ?: 0)
            addProperty("offerPageUrl", "$origin/offers?formUUID=${session.uuid}")
        })
    }

    private fun zipLookup(zip: String): Response {
        val z = zipRecord(zip) ?: return Response(404, error("not_found", "unknown zip $zip"))
        return ok(JsonObject().apply {
            addProperty("city", z.str("City")); addProperty("state", z.str("StateProvinceCode"))
            addProperty("citystate", "${z.str("City")}, ${z.str("StateProvinceCode")}")
            add("matches", JsonArray().apply { add(z.str("PostalCode")) })
        })
    }

    // ---- splitter, offers, web utils
    private fun split(r: Request): Response {
        val id = r.q("splitterid") ?: r.q("id") ?: return Response(400, error("invalid_request", "splitterid missing"))
        val path = seed["splitter"].asJsonObject[id]?.asString ?: return Response(404, error("not_found", "no splitter $id"))
        val params = r.query.filterKeys { it != "splitterid" && it != "id" }.flatMap { (k, vs) -> vs.map { "$k=" + URLEncoder.encode(it, "UTF-8") } }
        val query = (listOf("formId=" + path.substringAfterLast('/'), "splitterid=$id") + params).joinToString("&")
        return redirect(307, "$origin$path?$query", mapOf("x-splitter-referer" to "$origin/api/split?splitterid=$id"))
    }

    private fun offersData(formId: String): Response {
        val request = (users.values.flatMap { it.loanRequests } + guestLoanRequests).firstOrNull { it.str("qFormUid") == formId }
            ?: return Response(404, error("not_found", "no loan request $formId"))
        val offers = seed["offers"].asJsonObject[request.str("productType")]?.asJsonArray ?: JsonArray()
        return ok(JsonObject().apply {
            add("data", JsonObject().apply { add("offersList", offers) })
            add("global", JsonObject().apply {
                addProperty("offerCount", offers.size()); addProperty("vertical", request.str("productTypeDescription"))
                add("requestedAmount", request["amountRequested"]); addProperty("isNoMatch", offers.size() == 0)
            })
            addProperty("offersCount", offers.size())
            addProperty("referralsCount", 0)
        })
    }

    private fun offersLayout(formId: String, layout: String?): Response {
        val request = (users.values.flatMap { it.loanRequests } + guestLoanRequests).firstOrNull { it.str("qFormUid") == formId }
            ?: return Response(404, error("not_found", "no loan request $formId"))
        return ok(JsonObject().apply {
            addProperty("dataPath", "/api/offers/offerdata")
            addProperty("vertical", request.str("productTypeDescription"))
            addProperty("isFirstTimeVisit", false)
            add("theme", JsonArray().apply { layout?.let(::add) })
        })
    }

    private fun zipRecord(zip: String) = seed["zipCodes"].asJsonArray.map { it.asJsonObject }.firstOrNull { it.str("PostalCode") == zip.trim() }
    private fun zip(zip: String) = zipRecord(zip)?.let(::ok) ?: Response(404, error("not_found", "unknown zip $zip"))

    companion object {
        private val LOAN_REQUEST_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS")
        private val APP_DATE = DateTimeFormatter.ofPattern("MM/dd/uuuu").withResolverStyle(ResolverStyle.STRICT)
        private val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")

        fun defaultSeed(): File = listOf("stubs/servers", "../stubs/servers").map { File(it, "com/zaltetro/standin/seed.json") }
            .firstOrNull { it.isFile } ?: File(StandInServer::class.java.getResource("seed.json")!!.toURI())

        fun parseQuery(raw: String?): Map<String, List<String>> = raw.orEmpty().split('&').filter { it.isNotEmpty() }
            .map { it.substringBefore('=').let(::decode) to decode(it.substringAfter('=', "")) }
            .groupBy({ it.first }, { it.second })

        fun decode(s: String): String = URLDecoder.decode(s, "UTF-8")

        private fun JsonObject.str(name: String): String = get(name)?.takeIf { !it.isJsonNull }?.asString ?: ""
    }
}
