/*
 * Posts a JSON body naming the OS, the app's package and the SDK version to the host that
 * Environment gives for the platform. It then decodes the answer into an InitConfigModel. A
 * ResponseException, RequestException or SerializationException is logged as a warning and turned
 * into null. Other exceptions propagate to the caller. fetchConfig suspends, so it must be called
 * from a coroutine.
 */
package be.pellatix.tracking.config

import android.content.Context
import be.pellatix.tracking.base.Logger
import be.pellatix.tracking.base.http.HttpClient
import be.pellatix.tracking.base.http.RequestException
import be.pellatix.tracking.base.http.ResponseException
import be.pellatix.tracking.util.SdkVersionProvider
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Fetches the init config of a platform from the environment's init endpoint.
 */
class InitConfigConnectionManager internal constructor(
    private val httpClient: HttpClient = HttpClient(),
    private val jsonInstance: Json,
) {
    /**
     * Null when the request, the response or decoding fails.
     */
    suspend fun fetchConfig(
        context: Context,
        platform: Platform,
        environment: Environment
    ): InitConfigModel? =
        try {
            val response = httpClient.post(
                environment.host(context, platform),
                requestProperties = emptyMap(),
                body = buildBody(context),
                contentType = "application/json"
            )
            // A null response gives null without decoding. Decoding into the nullable type also
            // turns a JSON null body into null.
            response?.let { jsonInstance.decodeFromString<InitConfigModel?>(it) }
        } catch (responseException: ResponseException) {
            Logger.w("response exception: $responseException", responseException)
            null
        } catch (requestException: RequestException) {
            Logger.w("request exception: $requestException", requestException)
            null
        } catch (serializationException: SerializationException) {
            Logger.w("Serialization exception: $serializationException", serializationException)
            null
        }

    /**
     * For example, this yields {"os":"android","appId":<packageName>,"sdkVersion":"2.0.1"}.
     */
    fun buildBody(context: Context): String =
        buildJsonObject {
            put("os", "android")
            put("appId", context.packageName)
            put("sdkVersion", SdkVersionProvider.version())
        }.toString()

    /**
     * The only way to build one from outside the module, since the constructor is internal; it
     * uses a default HttpClient.
     */
    companion object Factory {
        fun create(jsonInstance: Json): InitConfigConnectionManager =
            InitConfigConnectionManager(jsonInstance = jsonInstance)
    }
}
