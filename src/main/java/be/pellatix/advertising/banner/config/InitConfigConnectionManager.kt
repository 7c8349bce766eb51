/*
 * Fetches the initial configuration from a host chosen by the environment and platform. A request
 * object built from the context and device is encoded with the shared Json instance and posted as
 * JSON. The text reply is then decoded back into a config model. Request, response and
 * serialization failures are logged and turned into a null result, so callers only need to handle
 * null.
 */
package be.pellatix.advertising.banner.config

import android.content.Context

import be.pellatix.advertising.banner.base.Device
import be.pellatix.advertising.banner.base.warn
import be.pellatix.advertising.banner.base.http.HttpClient
import be.pellatix.advertising.banner.base.http.RequestException
import be.pellatix.advertising.banner.base.http.ResponseException

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

/**
 * The timeout is only read when building the default HttpClient.
 */
internal class InitConfigConnectionManager(
    timeout: Long,
    private val httpClient: HttpClient = HttpClient(timeout),
    private val initConfigRequestBuilder: InitConfigRequestBuilder = InitConfigRequestBuilder,
    private val device: Device = Device(),
    private val jsonInstance: Json,
) {

    suspend fun fetchConfig(
        context: Context,
        platform: Platform,
        environment: Environment
    ): InitConfigModel? =
        try {
            val host = environment.host(context, platform)
            val body = buildBody(context)
            val response = httpClient.post(host, body = body, contentType = "application/json")
            convertToInitConfigModel(response)
        } catch (responseException: ResponseException) {
            warn("response exception: $responseException", responseException)
            null
        } catch (requestException: RequestException) {
            warn("request exception: $requestException", requestException)
            null
        } catch (serializationException: SerializationException) {
            warn("Serialization exception: $serializationException", serializationException)
            null
        }

    fun buildBody(context: Context) =
        with(jsonInstance) {
            encodeToString(initConfigRequestBuilder.build(context, device))
        }

    /**
     * A null response yields null without decoding, and a body that is the JSON literal null also
     * decodes to null because the target type is nullable.
     */
    fun convertToInitConfigModel(response: String?): InitConfigModel? =
        response?.let {
            with(jsonInstance) {
                decodeFromString<InitConfigModel?>(it)
            }
        }

    companion object Factory {
        fun create(
            timeout: Long,
            jsonInstance: Json,
        ): InitConfigConnectionManager = InitConfigConnectionManager(timeout, jsonInstance = jsonInstance)
    }
}
