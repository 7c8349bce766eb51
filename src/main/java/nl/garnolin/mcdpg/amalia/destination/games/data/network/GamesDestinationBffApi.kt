package nl.garnolin.mcdpg.amalia.destination.games.data.network

import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.accept
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.content.PartData

import java.io.IOException

import nl.garnolin.mcdpg.amalia.bff.network.client.http.AmaliaBffHttpClient
import nl.garnolin.mcdpg.amalia.bff.network.client.model.AmaliaBffResponse
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.converter.MultiPartDataConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.request.ImageLogPostDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.request.LogsPostDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.DynamicTouchPointsDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GameBundleDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GameDetailsDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GameFeaturedDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GamePlaylistsDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GamePublicationDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.NewsItemsDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.RecentlyPlayedOptionsDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.ShortBundlesDto
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClientBuilder
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * The endpoint groups are inner classes, so each instance is tied to this API and shares its
 * client and the private execute helpers.
 */
class GamesDestinationBffApi(
    @JvmField val bffHttpClient: AmaliaBffHttpClient,
    @JvmField val multiPartDataConverter: MultiPartDataConverter
) {

    /**
     * Executes a request against the Games BFF and wraps the decoded [AmaliaBffResponse] in an [AmaliaResult].
     * I/O failures are reported as [AmaliaNetworkException.NetworkError].
     */
    private suspend inline fun <reified ResultType> execute(
        path: String,
        crossinline configure: HttpRequestBuilder.() -> Unit
    ): AmaliaResult<AmaliaBffResponse<ResultType>> {
        // This is read outside both try blocks, so a failure while getting the client is thrown to
        // the caller instead of being wrapped.
        val amaliaClient = bffHttpClient.amaliaClient
        // The outer catch turns every Exception, whether mapped or passed through, into a Failure,
        // so execute never throws once this block starts.
        val result: AmaliaResult<AmaliaBffResponse<ResultType>> = try {
            val response = try {
                val ktorClient = amaliaClient.ktorClient
                val builder = HttpRequestBuilder().apply {
                    // The path is appended to baseUrl as a plain string. Every path here starts
                    // with "/", so a baseUrl that ends in "/" would give a double slash.
                    url(amaliaClient.baseUrl + path)
                    // This runs after the URL is set, so the caller's block adds the method,
                    // headers and body on top of it and could also replace the URL.
                    configure()
                }
                AmaliaHttpClientBuilder(builder)
                // The response type has to be reified so the body can be decoded into the generic
                // AmaliaBffResponse. This is why execute and executeGet are inline.
                HttpStatement(builder, ktorClient).execute().body<AmaliaBffResponse<ResultType>>()
            } catch (e: Exception) {
                // The stack trace is printed here, before the mapping below, so debug builds still
                // show the real IOException even though callers only get NetworkError.
                if (amaliaClient.installSettings.debug) {
                    e.printStackTrace()
                }
                // An IOException is swapped for the shared NetworkError, so callers cannot see its
                // original cause. Any other exception, including a failure to decode the body, is
                // rethrown unchanged and becomes a Failure through the outer catch.
                throw if (e is IOException) AmaliaNetworkException.NetworkError else e
            }
            AmaliaResult.Success(response)
        } catch (e: Exception) {
            AmaliaResult.Failure(e)
        }
        return result
    }

    /**
     * Executes a `GET` request that accepts JSON.
     */
    private suspend inline fun <reified ResultType> executeGet(path: String) = execute<ResultType>(path) {
        // Only GET requests add the JSON Accept header. The POST endpoints in Logs build their
        // request through execute directly.
        method = HttpMethod.Get
        accept(ContentType.Application.Json)
    }

    /**
     * Home-screen and details endpoints. Each one passes its result through
     * bffHttpClient.toRequiredResult.
     */
    inner class Destination {

        /**
         * Retrieves a [GameBundleDto] from the GamesBFF.
         *
         * Make a `GET` request to endpoint `/api/games/v1/destination/home/bundles/{bundle-id}`.
         *
         * @param bundleId The id of the [GameBundleDto] to retrieve
         * @return An [AmaliaResult] object with [AmaliaBffResponse]<[GameBundleDto]> as the `Success` type
         * parameter, or an error in the case of failure.
         */
        suspend fun getBundle(bundleId: String?): AmaliaResult<GameBundleDto> = bffHttpClient.toRequiredResult(
            executeGet<GameBundleDto>("/api/games/v1/destination/home/bundles/$bundleId")
        )

        /**
         * Retrieves a [GameDetailsDto] from the Games BFF.
         *
         * Make a `GET` request to the endpoint `/api/games/v1/destination/details/{details-id}`
         *
         * @param detailsId The id of the [GameDetailsDto] to retrieve
         * @return a [AmaliaResult] object where the `Success` type parameter
         * is an [AmaliaBffResponse] with [GameDetailsDto] as type parameter, or an error in the case of failure.
         */
        suspend fun getDetails(detailsId: String?): AmaliaResult<GameDetailsDto> = bffHttpClient.toRequiredResult(
            executeGet<GameDetailsDto>("/api/games/v1/destination/details/$detailsId")
        )

        /**
         * Retrieve the featured entries from the Games BFF.
         *
         * Make a `GET` request to the endpoint `/api/games/v1/destination/home/featured`.
         *
         * @return a [AmaliaResult] where the `Success` type parameter is an [AmaliaBffResponse] with [GameFeaturedDto] as
         * type parameter, or an error in the case of failure
         */
        suspend fun getFeatured(): AmaliaResult<GameFeaturedDto> = bffHttpClient.toRequiredResult(
            executeGet<GameFeaturedDto>("/api/games/v1/destination/home/featured")
        )

        /**
         * Retrieve the playlist entries from the Games BFF.
         *
         * Make a `GET` request to the endpoint `/api/games/v1/destination/home/playlists`.
         *
         * @return an [AmaliaResult] where the `Success` type parameter is an [AmaliaBffResponse] with [GamePlaylistsDto] as
         * type parameter, or an error in the case of failure
         */
        suspend fun getPlaylists(): AmaliaResult<GamePlaylistsDto> = bffHttpClient.toRequiredResult(
            executeGet<GamePlaylistsDto>("/api/games/v1/destination/home/playlists")
        )

        /**
         * Retrieve the recently played options entries from the Games BFF.
         *
         * Make a `GET` request to the endpoint `/api/games/v1/destination/home/recentlyplayed/options`.
         *
         * @return an [AmaliaResult] where the `Success` type parameter is an [AmaliaBffResponse] with [RecentlyPlayedOptionsDto] as
         * type parameter, or an error in the case of failure
         */
        suspend fun getRecentlyPlayedOptions(): AmaliaResult<RecentlyPlayedOptionsDto> = bffHttpClient.toRequiredResult(
            executeGet<RecentlyPlayedOptionsDto>("/api/games/v1/destination/home/recentlyplayed/options")
        )

        /**
         * Retrieve the short bundles from the Games BFF.
         *
         * Make a `GET` request to the endpoint `/api/games/v1/destination/home/short-bundles`.
         *
         * @return an [AmaliaResult] where the `Success` type parameter is an [AmaliaBffResponse] with [ShortBundlesDto] as
         * type parameter, or an error in the case of failure
         */
        suspend fun getShortBundles(): AmaliaResult<ShortBundlesDto> = bffHttpClient.toRequiredResult(
            executeGet<ShortBundlesDto>("/api/games/v1/destination/home/short-bundles")
        )
    }

    inner class DynamicTouchPoints {
        /**
         * Retrieves a [DynamicTouchPointsDto] from the Games BFF.
         *
         * Make a `GET` request to the endpoint `/api/games/v1/dynamic-touchpoints`
         *
         * @return a [AmaliaResult] object where the `Success` type parameter
         * is an [AmaliaBffResponse] with [DynamicTouchPointsDto] as type parameter, or an error in the case of failure.
         */
        suspend fun getDynamicTouchPoints(): AmaliaResult<DynamicTouchPointsDto> = bffHttpClient.toRequiredResult(
            executeGet<DynamicTouchPointsDto>("/api/games/v1/dynamic-touchpoints")
        )
    }

    /**
     * Holds endpoints for creating logs of different types on the Games BFF.
     */
    inner class Logs {

        /**
         * Posts a [ImageLogPostDto] to the Games BFF as multipart form data.
         *
         * Make a `POST` request to the endpoint `/api/games/v1/logs/image`.
         *
         * @param dto an object of [ImageLogPostDto] with the data to post.
         * @return an [AmaliaResult] object where the `Success` type parameter
         * is an [AmaliaBffResponse] with [Unit] as type parameter, or an error in the case of failure.
         */
        suspend fun postImageLog(dto: ImageLogPostDto): AmaliaResult<Unit> {
            // The parts are built before execute runs, outside its try blocks, so an exception
            // from the converter reaches the caller instead of coming back as a Failure.
            val parts: List<PartData> = multiPartDataConverter.from(dto)
            return bffHttpClient.toRequiredResult(
                execute<Unit>("/api/games/v1/logs/image") {
                    method = HttpMethod.Post
                    // MultiPartFormDataContent carries its own multipart content type with a
                    // boundary, so no contentType call is made here.
                    setBody(MultiPartFormDataContent(parts))
                }
            )
        }

        /**
         * Posts [LogsPostDto] to the Games BFF as JSON.
         *
         * Make a `POST` request to the endpoint `/api/games/v1/logs`.
         *
         * @param dto an object of [LogsPostDto] with the data to post.
         * @return an [AmaliaResult] object where the `Success` type parameter
         * is an [AmaliaBffResponse] with [Unit] as type parameter, or an error in the case of failure.
         */
        suspend fun postLogs(dto: LogsPostDto?): AmaliaResult<Unit> = bffHttpClient.toRequiredResult(
            execute<Unit>("/api/games/v1/logs") {
                method = HttpMethod.Post
                // Setting JSON here lets the client's serializer encode the dto. Unlike
                // executeGet, no Accept header is sent.
                contentType(ContentType.Application.Json)
                setBody(dto)
            }
        )
    }

    inner class News {

        /**
         * Retrieves a [NewsItemsDto] from the GamesBFF.
         *
         * Make a `GET` request to endpoint `/api/games/v1/news`.
         *
         * @return an [AmaliaResult] object where the `Success` type parameter
         * is an [AmaliaBffResponse] with [NewsItemsDto] as type parameter, or an error in the case of failure.
         */
        suspend fun getNews(): AmaliaResult<NewsItemsDto> = bffHttpClient.toRequiredResult(
            executeGet<NewsItemsDto>("/api/games/v1/news")
        )
    }

    inner class Publication {

        /**
         * Retrieves a [GamePublicationDto] from the GamesBFF.
         *
         * Make a `GET` request to endpoint `/api/games/v1/publication/{publication-id}`
         *
         * @param publicationId The id of the [GamePublicationDto] to retrieve
         * @return an [AmaliaResult] object where the `Success` type parameter
         * is an [AmaliaBffResponse] with [GamePublicationDto] as type parameter, or an error in the case of failure.
         */
        suspend fun getPublication(publicationId: String): AmaliaResult<GamePublicationDto> = bffHttpClient.toRequiredResult(
            executeGet<GamePublicationDto>("/api/games/v1/publication/$publicationId")
        )
    }

    companion object
}
