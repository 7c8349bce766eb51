package nl.pellatix.edition.web.embedded.content.data.remote

import nl.pellatix.edition.web.embedded.content.data.model.EmbeddedContentPatternDto
import retrofit2.http.GET

/** The BFF's URL patterns for web content: pages embedded in the app and pages of the brand itself. */
interface EmbeddedContentPatternApi {
    /** A Result (ResultAdapterFactory), so a failure reaches the repository as a value. */
    @GET("embedded-content/v1/patterns")
    suspend fun getEmbeddedContentPatterns(): Result<EmbeddedContentPatternDto>
}
