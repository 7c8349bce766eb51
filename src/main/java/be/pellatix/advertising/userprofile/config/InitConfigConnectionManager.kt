/*
 * Posts the app's OS and package name as a JSON body to the environment's init URL and decodes the
 * answer into an InitConfigModel, skipping keys the model does not know. Request, response and
 * decoding failures are each logged as a warning and turned into null, so the caller sees the same
 * null for every failure; a null response body also gives null.
 */
package be.pellatix.advertising.userprofile.config

import android.content.Context
import be.pellatix.advertising.userprofile.base.Logger
import be.pellatix.advertising.userprofile.base.http.HttpClient
import be.pellatix.advertising.userprofile.base.http.RequestException
import be.pellatix.advertising.userprofile.base.http.ResponseException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Fetches the init config of a platform from the environment's profile-config endpoint.
 */
class InitConfigConnectionManager(
    private val httpClient: HttpClient = HttpClient(),
    private val json: Json = Json { ignoreUnknownKeys = true },
) {
    /**
     * Null when the request, the response or decoding fails.
     */
    suspend fun fetchConfig(context: Context, platform: Platform, environment: Environment): InitConfigModel? =
        try {
            // The body is {"os":"android","appId":<context.packageName>}. Decoding into a nullable
            // type means a body that is the JSON literal null gives null instead of throwing.
            httpClient.post(
                url = environment.host(context, platform),
                body = buildJsonObject {
                    put("os", "android")
                    put("appId", context.packageName)
                }.toString(),
                contentType = HttpClient.jsonContentType,
            )?.let { json.decodeFromString<InitConfigModel?>(it) }
        } catch (e: ResponseException) {
            // Only these three exception types are caught; any other exception, coroutine
            // cancellation included, reaches the caller.
            Logger.w("response exception: $e", e)
            null
        } catch (e: RequestException) {
            Logger.w("request exception: $e", e)
            null
        } catch (e: SerializationException) {
            Logger.w("Serialization exception: $e", e)
            null
        }

    object Factory {
        fun create(): InitConfigConnectionManager = InitConfigConnectionManager()
    }
}
