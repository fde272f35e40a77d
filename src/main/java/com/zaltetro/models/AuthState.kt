package com.zaltetro.models

import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.time.Instant

/**
 * The OAuth state kept in the data store: the tokens, when the access token expires, and the claims read from it.
 * treeAuthId is the token's subject; loginTokenEmail is the email the stored login belongs to.
 */
data class AuthState(
    val accessToken: String? = null,
    val refreshToken: String? = null,
    val idToken: String? = null,
    @JsonAdapter(InstantAdapter::class) val expiresAt: Instant? = null,
    val email: String? = null,
    val treeAuthId: String? = null,
    val emailVerified: Boolean? = null,
    val accountVerified: Boolean? = null,
    val loginTokenEmail: String? = null,
)

/**
 * Seconds before expiry from which a token counts as almost expired and is replaced.
 */
const val ALMOST_EXPIRED_SECONDS = 60L

/**
 * True when there is no access token, no known expiry, or the token expires within [ALMOST_EXPIRED_SECONDS].
 */
fun AuthState.isAlmostExpired(now: Instant = Instant.now()): Boolean {
    val expiry = expiresAt ?: return true
    return accessToken == null || !now.plusSeconds(ALMOST_EXPIRED_SECONDS).isBefore(expiry)
}

/**
 * Stores an Instant as epoch milliseconds (the JVM's Instant has no fields Gson may reach by reflection).
 */
class InstantAdapter : TypeAdapter<Instant>() {
    override fun write(out: JsonWriter, value: Instant?) {
        if (value == null) out.nullValue() else out.value(value.toEpochMilli())
    }

    override fun read(reader: JsonReader): Instant? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        return Instant.ofEpochMilli(reader.nextLong())
    }
}
