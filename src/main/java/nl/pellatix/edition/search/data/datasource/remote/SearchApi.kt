package nl.pellatix.edition.search.data.datasource.remote

import nl.pellatix.edition.search.data.datasource.remote.model.SearchResultDto
import retrofit2.http.GET
import retrofit2.http.Query

/** Article search on the `@SearchUrl` base (the BFF), as BffSearchApi of the older screen asks it. */
interface SearchApi {
    @GET("search/v2")
    suspend fun search(
        @Query("query") query: String,
        @Query("count") count: Int,
    ): Result<SearchResultDto>
}
