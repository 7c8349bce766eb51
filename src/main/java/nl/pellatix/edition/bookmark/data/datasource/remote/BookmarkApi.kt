package nl.pellatix.edition.bookmark.data.datasource.remote

import nl.pellatix.edition.bookmark.data.datasource.remote.model.BookmarkListDTO
import nl.pellatix.edition.teasers.data.remote.teasers.ListTeaserDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.QueryMap

/**
 * The user's bookmarks on bffBaseUrl: the bookmarked articles as a teaser list (paged by
 * `startPosition`), and the sync of bookmark events, answered with the server's full event list.
 */
interface BookmarkApi {
    @GET("bookmarks")
    suspend fun getBookmarksList(
        @QueryMap queryParams: Map<String, String>,
    ): Result<ListTeaserDto>

    @PUT("bookmarks")
    suspend fun updateBookmarks(
        @Body bookmarkList: BookmarkListDTO,
    ): Result<BookmarkListDTO>
}
