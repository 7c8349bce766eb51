/*
 * Fetches news from the games news API and converts the response into domain news items, returning
 * the outcome as an AmaliaResult.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.NewsItemsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.NewsItems
import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesDestinationBffApi
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

class AmaliaNewsRepository(
    val api: GamesDestinationBffApi.News,
    val newsItemConverter: NewsItemsConverter,
) {
    suspend fun getNewsItems(): AmaliaResult<NewsItems> =
        api.getNews().run {
            when (this) {
                is AmaliaResult.Success ->
                    try {
                        // The conversion sits inside try, so a malformed response comes back as a
                        // Failure instead of throwing to the caller.
                        AmaliaResult.Success(newsItemConverter.from(value))
                    } catch (e: Exception) {
                        // A failed API call is rewrapped below as a Failure with the same
                        // exception.
                        AmaliaResult.Failure(e)
                    }

                is AmaliaResult.Failure -> AmaliaResult.Failure(e)
            }
        }
}
