/*
 * Declares the Retrofit endpoints for fetching an article or one moment inside it, for loading a
 * live blog's moments around a timestamp, and for counting its moments. Each call suspends and
 * yields a Result wrapping its DTO.
 */
package nl.pellatix.edition.article.data.datasource.remote

import nl.pellatix.edition.article.data.datasource.remote.dto.ArticleDto
import nl.pellatix.edition.article.data.datasource.remote.dto.FormatDto
import nl.pellatix.edition.article.data.datasource.remote.dto.LiveBlogMomentsDto
import nl.pellatix.edition.article.data.datasource.remote.dto.LiveBlogNewMomentsCountDTO
import nl.pellatix.edition.navigation.model.ArticleSource
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path
import retrofit2.http.Query

internal interface ArticleApi {

    /**
     * Format defaults to HTML and extra headers default to none. Each entry of additionalHeaders
     * is sent as its own request header.
     */
    @GET("/article/v1/{shortId}")
    suspend fun getArticle(
        @Path("shortId") shortId: String,
        @Query("source") source: ArticleSource,
        @Query("format") format: FormatDto = FormatDto.HTML,
        @HeaderMap additionalHeaders: Map<String, String> = emptyMap()
    ): Result<ArticleDto>

    /**
     * Same query and header handling as getArticle, but both path ids are needed to address one
     * moment of the article.
     */
    @GET("/article/v1/{shortId}/moment/{momentId}")
    suspend fun getArticleMoment(
        @Path("shortId") shortId: String,
        @Path("momentId") momentId: String,
        @Query("source") source: ArticleSource,
        @Query("format") format: FormatDto = FormatDto.HTML,
        @HeaderMap additionalHeaders: Map<String, String> = emptyMap()
    ): Result<ArticleDto>

    /**
     * loadOlderMoments is sent as the older query parameter next to dateTime. dateTime is a plain
     * string, so the caller decides its format.
     */
    @GET("/liveblog/v1/{liveBlogId}")
    suspend fun getLiveBlogMoments(
        @Path("liveBlogId") liveBlogId: String,
        @Query("dateTime") dateTime: String,
        @Query("older") loadOlderMoments: Boolean,
        @HeaderMap additionalHeaders: Map<String, String> = emptyMap()
    ): Result<LiveBlogMomentsDto>

    /**
     * Takes the same live blog id and dateTime string as getLiveBlogMoments but returns only a
     * count DTO.
     */
    @GET("/liveblog/count/v1/{liveBlogId}")
    suspend fun getNewLiveBlogMomentsCount(
        @Path("liveBlogId") liveBlogId: String,
        @Query("dateTime") dateTime: String,
        @HeaderMap additionalHeaders: Map<String, String> = emptyMap()
    ): Result<LiveBlogNewMomentsCountDTO>
}
