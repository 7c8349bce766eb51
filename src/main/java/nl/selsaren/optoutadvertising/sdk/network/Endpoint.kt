package nl.selsaren.optoutadvertising.sdk.network

import java.net.URL
import java.net.URLEncoder

/**
 * The opt-out ad server's endpoints, as paths under [UrlBuilder.serverUrl].
 */
enum class Endpoint(val path: String) {
    Ads("ads"),
    Consent("consent"),
    Event("event"),
}

/**
 * Builds endpoint URLs with their query parameters.
 */
object UrlBuilder {
    /**
     * The ad server's base: the setting `optout.server.url`, else the stand-in server.
     */
    var serverUrl: String = System.getProperty("optout.server.url") ?: "http://127.0.0.1:8765/optout/"

    fun buildUrl(endpoint: Endpoint, params: Map<String, String> = emptyMap()): URL {
        val query = params.entries.joinToString("&") { (key, value) ->
            URLEncoder.encode(key, "UTF-8") + "=" + URLEncoder.encode(value, "UTF-8")
        }
        return URL(serverUrl.trimEnd('/') + "/" + endpoint.path + if (query.isEmpty()) "" else "?$query")
    }
}
