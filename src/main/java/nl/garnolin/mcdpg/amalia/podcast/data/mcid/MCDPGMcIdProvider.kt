/*
 * Exposes the repository's mc id lookup for a content id and rewraps the repository result as an
 * MCDPGMcIdResult success or failure. A shared instance is fetched from Koin on first access, and
 * later reads return that same object.
 */
package nl.garnolin.mcdpg.amalia.podcast.data.mcid

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastRepository
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

public class MCDPGMcIdProvider internal constructor(
    private val podcastRepository: AmaliaPodcastRepository
) {

    suspend fun getMcId(contentId: String): MCDPGMcIdResult {
        // The failure case passes the repository's throwable on unchanged instead of mapping it.
        return when (val result = podcastRepository.getMcId(contentId)) {
            is AmaliaResult.Success -> MCDPGMcIdResult.Success(result.value)
            is AmaliaResult.Failure -> MCDPGMcIdResult.Failure(result.e)
        }
    }

    public companion object {
        // Resolved lazily from the root scope of the Amalia Koin container
        public val instance: MCDPGMcIdProvider by lazy {
            AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<MCDPGMcIdProvider>()
        }
    }
}
