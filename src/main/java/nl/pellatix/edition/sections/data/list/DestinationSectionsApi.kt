package nl.pellatix.edition.sections.data.list

import retrofit2.http.GET

/** The destination sections (title, tap action, children) on appBaseUrl. */
internal interface DestinationSectionsApi {
    @GET("/sections/v1/destinations")
    suspend fun fetchDestinationSections(): Result<List<SectionDto.Destination>>
}
