/*
 * Sends a lead form submission to a fixed host. The fixed output element, the form data and a
 * fingerprint are wrapped in a Submission, serialized with the given Json and posted as JSON. The
 * outcome is reduced to a Boolean.
 */
package be.pellatix.advertising.banner.enrichments

import be.pellatix.advertising.banner.base.http.HttpClient
import be.pellatix.advertising.banner.base.util.toJsonString
import be.pellatix.advertising.banner.enrichments.models.Submission

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

internal class SubmissionConnectionManager(
    private val host: String,
    val jsonInstance: Json = LeadformJson.json,
    val httpClient: HttpClient = HttpClient.INSTANCE,
    val output: JsonElement
) {
    suspend fun submit(
        data: JsonElement,
        fingerprint: String,
    ): Boolean {
        // todo timeout vs exception
        return try {
            httpClient.post(
                host,
                body = Submission(
                    output,
                    data,
                    fingerprint
                ).toJsonString(jsonInstance),
                contentType = "application/json",
                timeout = 5000L
            )
            // True only means post returned without throwing; the response is not inspected.
            true
        } catch (e: Exception) {
            // Every Exception, including a timeout, becomes false.
            false
        }
    }
    companion object
}
