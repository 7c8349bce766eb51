package nl.garnolin.mcdpg.amalia.video.data.api

import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClientBuilder

/**
 * GETs [path] under the client's base URL; [block] sets its URL parameters and headers.
 */
internal suspend fun AmaliaHttpClient.get(path: String, block: AmaliaHttpClientBuilder.() -> Unit): HttpResponse =
    ktorClient.get(baseUrl + path) { AmaliaHttpClientBuilder(this).block() }
