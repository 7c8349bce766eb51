package nl.pellatix.edition.sections.data.list

import retrofit2.http.GET

/** The feed sections (id, title, menu title, subsections) on liveFeedUrl, read with Moshi. */
internal interface FeedSectionsApi {
    @GET("sections")
    suspend fun fetchFeedSections(): Result<List<SectionDto.Feed>>
}
