/*
 * Fills the two members the intermediate auth gate base declares, the action queue and the auth
 * content, for podcasts. The podcast id and queue come from intent extras, read lazily on first
 * use, so a missing extra fails then rather than when the activity is constructed. Auth content is
 * the repository's id result for the podcast, mapped into Podcast content.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.auth.intermediate.podcast

import nl.garnolin.mcdpg.amalia.util.kotlin.result.map
import nl.garnolin.mcdpg.amalia.audio.playback.auth.intermediate.AuthGateIntermediateBaseActivity
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model.AmaliaAuthActionQueue
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAudioAuthContent
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastRepository
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import org.koin.mp.KoinPlatformTools

class PodcastAuthGateActivity : AuthGateIntermediateBaseActivity() {

    /**
     * Keys must match the extras the launching intent sets: "podcastIntent" holds the id,
     * "actionQueue" the queue.
     */
    val podcastId: String by PodcastIdArgProvider<PodcastAuthGateActivity>("podcastIntent", this)
    private val actionQueueArg: AmaliaAuthActionQueue by ActionQueueArgProvider<PodcastAuthGateActivity>("actionQueue", this)
    /**
     * Resolved through Koin on first access, with this activity as the component and no qualifier
     * or parameters.
     */
    private val repository: AmaliaPodcastRepository by lazy(
        KoinPlatformTools.defaultLazyMode(),
        RepositoryLookup(this, null, null)
    )

    override val actionQueue: AmaliaAuthActionQueue
        get() = actionQueueArg

    override suspend fun getAuthContent(): AmaliaResult<MCDPGAudioAuthContent> {
        return repository.getMcId(podcastId).map { MCDPGAudioAuthContent.Podcast(it) }
    }

    companion object
}
