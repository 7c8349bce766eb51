/*
 * Declares the HTTP endpoint for search, sending the query and count as URL parameters. A feature
 * toggle chooses the Accept header between JSON and CBOR.
 */
package nl.pellatix.edition.search.remote

import nl.pellatix.edition.featuretoggle.featureToggle
import nl.pellatix.edition.search.domain.model.SearchResult
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface BffSearchApi {
    @GET("search/v2")
    suspend fun search(
        @Query("query") query: String,
        @Query("count") count: Int,
        @Header("Accept") accept: String = getBffAcceptType()
    ): Response<SearchResult>
}

/**
 * The default argument is evaluated again on every call that omits it, so a toggle change affects
 * the next request.
 */
private fun getBffAcceptType(): String {
    return featureToggle(
        "use-cbor-bff",
        disabled = "application/json",
        enabled = "application/cbor"
    )
}
