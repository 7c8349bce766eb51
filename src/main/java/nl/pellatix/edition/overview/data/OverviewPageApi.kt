/*
 * Declares the Retrofit endpoints for overview content: a page looked up by url path, the
 * sub-navigations for that path, and one numbered page of an overview page's archive. Each suspend
 * call yields a Result around its DTO. preferredFormat defaults to "HTML" unless a caller passes
 * another value.
 */
package nl.pellatix.edition.overview.data

import nl.pellatix.edition.overview.data.dto.OverviewNavigationDto
import nl.pellatix.edition.overview.data.dto.OverviewPageDto
import nl.pellatix.edition.overview.data.dto.OverviewPaginatedArchiveItemsDto
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface OverviewPageApi {
    @GET("/overview-pages/v2/by-path")
    suspend fun getOverviewPage(@Query("urlPath") encodedUrlPath: String, @Query("preferredFormat") preferredFormat: String = "HTML"): Result<OverviewPageDto>

    @GET("/overview-pages/v1/by-path/navigations/subNavigations")
    suspend fun getOverviewNavigation(@Query("urlPath") encodedUrlPath: String): Result<OverviewNavigationDto>

    @GET("/overview-pages/v1/{overviewPageId}/archive")
    suspend fun getPaginatedArchiveItems(
        @Path("overviewPageId") overviewPageId: String,
        @Query("page") page: Int,
        @Query("preferredFormat") preferredFormat: String = "HTML",
    ): Result<OverviewPaginatedArchiveItemsDto>
}
