/*
 * Wraps a Retrofit PhoenixService in suspend functions that return the response body on a 2xx
 * response, and null (or false for event logging) on an HTTP error or an exception, so callers see
 * only a result or its absence. Each call builds a new OkHttp client and service through
 * phoenixApi(), but all of them share one cookie jar that is kept in SharedPreferences, so cookies
 * carry over between calls until clearCookies() runs. Form fetch and submit send a bearer token,
 * trying the user token first and then a client-credential token. The vehicle, year and lookup
 * calls add no token here. The companion's Gson reads and writes AnswerValue and Enumeration JSON,
 * which can be a plain value, an array or an object.
 */
package com.zaltetro.repositories

import android.content.Context

import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.zaltetro.repositories.dto.phoenix.enrich.lookup.LookupDto
import com.zaltetro.repositories.dto.phoenix.enrich.lookup.ZipCodeDto
import com.zaltetro.repositories.dto.phoenix.form.AnswerValue
import com.zaltetro.repositories.dto.phoenix.form.Enumeration
import com.zaltetro.repositories.dto.phoenix.form.FormRequestDto
import com.zaltetro.repositories.dto.phoenix.form.FormResponseDto
import com.zaltetro.repositories.dto.phoenix.form.vehicle.VehicleMake
import com.zaltetro.repositories.dto.phoenix.form.vehicle.VehicleModel
import com.zaltetro.repositories.dto.phoenix.form.vehicle.VehicleTrim
import com.zaltetro.repositories.dto.phoenix.forminformation.FormInformationDto
import com.zaltetro.repositories.dto.phoenix.track.EventRequestDto
import com.zaltetro.repositories.retrofit.PhoenixService
import com.zaltetro.repositories.retrofit.serverRedirectInterceptor
import com.zaltetro.util.chuckerInterceptor
import com.zaltetro.util.isChuckerEnabled

import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import timber.log.Timber

/**
 * timeout is in seconds and sets both the read and the connect timeout of every client built by
 * phoenixApi().
 */
class PhoenixRepository(val context: Context, val authStateRepository: AuthStateRepository, private val timeout: Long = 10, private val baseUrl: HttpUrl)
    : AbstractServiceRepository() {

    /**
     * SetCookieCache keeps cookies in memory and SharedPrefsCookiePersistor writes them to
     * SharedPreferences; this one instance is passed to every client built here, which is how the
     * calls share a session.
     */
    private val cookieJar = PersistentCookieJar(SetCookieCache(), SharedPrefsCookiePersistor(context))

    /**
     * Empties both the in-memory cache and the persisted cookies, so the next request is sent
     * without any stored cookie.
     */
    fun clearCookies() {
        cookieJar.clear()
    }

    suspend fun fetchFormInformation(formId: String, referrer: String? = null): FormInformationDto? {
        return try {
            // If the user token is null, the client-credential token is used, so a form can still
            // be fetched without a signed-in user.
            val accessToken = freshUserAccessToken(context, authStateRepository)
                ?: freshClientCredentialAccessToken(context, authStateRepository)

            val response = phoenixApi().fetchFormInformation("Bearer $accessToken", formId, referrer)
            if (response.isSuccessful) {
                response.body()
            } else {
                null
            }
        } catch (e: Exception) {
            // Only this call and submitForm log their failures; the other calls drop the exception
            // and return null without logging.
            Timber.e(e)
            null
        }
    }

    /**
     * The lookup path is passed unchanged and no auth header is sent; an HTTP error, a thrown
     * exception and an empty successful body all come back as null, so callers can't tell them
     * apart.
     */
    suspend fun getVehicleMakes(lookupPath: String): List<VehicleMake>? {
        return try {
            val response = phoenixApi().getVehicleMakes(lookupPath)
            if (response.isSuccessful) {
                response.body()
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    suspend fun getVehicleModels(lookupPath: String): List<VehicleModel>? {
        return try {
            val response = phoenixApi().getVehicleModels(lookupPath)
            if (response.isSuccessful) {
                response.body()
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    suspend fun getVehicleTrims(lookupPath: String): List<VehicleTrim>? {
        return try {
            val response = phoenixApi().getVehicleTrims(lookupPath)
            if (response.isSuccessful) {
                response.body()
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Years are returned as strings, in the order of the response list.
     */
    suspend fun getYears(lookupPath: String): List<String>? {
        return try {
            val response = phoenixApi().getYears(lookupPath)
            if (response.isSuccessful) {
                response.body()
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    suspend fun logPhoenixEvent(phoenixEvent: EventRequestDto): Boolean {
        return try {
            // This call passes the raw user token, with no Bearer prefix added and no fallback to
            // a client-credential token.
            val response = phoenixApi().logPhoenixEvent(freshUserAccessToken(context, authStateRepository), phoenixEvent)
            // Only the HTTP status counts here; the response body is never read.
            response.isSuccessful
        } catch (e: Exception) {
            false
        }
    }

    /**
     * The raw input is handed to the service; an error or an exception becomes null.
     */
    suspend fun lookup(input: String): LookupDto? {
        return try {
            val response = phoenixApi().lookup(input)
            if (response.isSuccessful) {
                response.body()
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    suspend fun lookupValue(lookupPath: String, zipCode: ZipCodeDto): LookupDto? {
        return try {
            // The zip code DTO is sent together with the lookup path, and the same null-on-failure
            // rule applies.
            val response = phoenixApi().lookupValue(lookupPath, zipCode)
            if (response.isSuccessful) {
                response.body()
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    suspend fun submitForm(formId: String, formRequest: FormRequestDto, referrer: String? = null):
            FormResponseDto? {
        return try {
            // The token choice matches fetchFormInformation: user token first, then client
            // credentials.
            val accessToken = freshUserAccessToken(context, authStateRepository)
                ?: freshClientCredentialAccessToken(context, authStateRepository)

            // The service takes referrer before formId, which is the reverse of the
            // fetchFormInformation call, so keep the argument order when editing.
            val response = phoenixApi().submitForm("Bearer $accessToken", referrer, formId, formRequest)
            if (response.isSuccessful) {
                response.body()
            } else {
                null
            }
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    /**
     * Builds a new client and Retrofit service on every call. Only the cookie jar is shared, so
     * settings such as timeouts are read again each time.
     */
    private fun phoenixApi(): PhoenixService {
        val builder = OkHttpClient.Builder()
            .cookieJar(cookieJar)
            .readTimeout(timeout, TimeUnit.SECONDS)
            .connectTimeout(timeout, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .addInterceptor(serverRedirectInterceptor)
            .addInterceptor(HttpLoggingInterceptor().setLevel(
                if (isChuckerEnabled()) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE))

        if (isChuckerEnabled()) {
            builder.addInterceptor(chuckerInterceptor)
        }

        // The custom Gson is required, because the default converter can't map AnswerValue or
        // Enumeration when they arrive as primitives or arrays.
        val gson = gsonForPhoenix()

        val client = builder.build()

        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build().create(PhoenixService::class.java)
    }

    companion object {
        /**
         * Public so other code can parse Phoenix JSON the same way. AnswerValue gets a
         * deserializer and a serializer in separate registrations, one for each direction.
         */
        fun gsonForPhoenix(): Gson =
            GsonBuilder()
                .registerTypeAdapter(Enumeration::class.java, JsonDeserializer { element, type, context ->
                    deserializeEnumeration(element, type, context)
                })
                .registerTypeAdapter(AnswerValue::class.java, JsonDeserializer { element, type, context ->
                    deserializeAnswerValue(element, type, context)
                })
                .registerTypeAdapter(AnswerValue::class.java, JsonSerializer<AnswerValue> { src, type, context ->
                    serializeAnswerValue(src, type, context)
                })
                .create()

        /**
         * Fills exactly one field based on the JSON shape: "5" or 5 gives value "5", ["a","b"]
         * gives valueList [a, b], and {"k":"v"} gives valueMap {k=v}.
         */
        private fun deserializeAnswerValue(element: JsonElement, type: Type, context: JsonDeserializationContext): AnswerValue =
            if (element.isJsonPrimitive) {
                AnswerValue(value = element.asString)
            } else if (element.isJsonArray) {
                AnswerValue(
                    valueList = mutableListOf<String>().let {
                        val array = element.asJsonArray
                        for (i in 0 until array.size()) {
                            // Each element is read with asString, so numbers and booleans end up
                            // as their string form.
                            it.add(array[i].asString)
                        }
                        it
                    })
            } else {
                AnswerValue(valueMap = mutableMapOf<String, String>().apply {
                    element.asJsonObject.entrySet().forEach {
                        put(it.key, it.value.asString)
                    }
                })
            }

        // A plain string is used as both the label and the value of the enumeration
        private fun deserializeEnumeration(element: JsonElement, type: Type, context: JsonDeserializationContext): Enumeration =
            if (element.isJsonObject) {
                // The object form is parsed with a plain Gson that lacks these adapters, so it
                // uses default reflection and does not call back into this deserializer.
                Gson().fromJson(element.asJsonObject.toString(), Enumeration::class.java)
            } else {
                // For example, "Red" becomes value "Red" and label "Red", with 0 as the first
                // constructor argument.
                Enumeration(0, value = element.asString, label = element.asString)
            }

        private fun serializeAnswerValue(src: AnswerValue, type: Type, context: JsonSerializationContext): JsonElement =
            when {
                src.value != null -> {
                    when (val value = src.value) {
                        is String -> JsonPrimitive(value)
                        is Number -> JsonPrimitive(value)
                        is Boolean -> JsonPrimitive(value)
                        is Char -> JsonPrimitive(value)
                        else -> throw IllegalArgumentException()
                    }
                }

                src.valueList != null -> {
                    JsonArray().apply {
                        src.valueList?.forEach {
                            add(it)
                        }
                    }
                }

                else -> {
                    JsonObject().apply {
                        // Map entries whose value is none of the four handled types are silently
                        // left out of the object.
                        src.valueMap?.entries?.forEach { (key, value) ->
                            when (value) {
                                is String -> addProperty(key, value)
                                is Char -> addProperty(key, value)
                                is Boolean -> addProperty(key, value)
                                is Number -> addProperty(key, value)
                            }
                        }
                    }
                }
            }
    }
}
