package nl.garnolin.mcdpg.amalia.audio.playback.intent

import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.MCDPGArticleAudioMetadata
import nl.garnolin.mcdpg.amalia.audio.queue.request.AmaliaAudioQueueRequest
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.player.audio.model.MCDPGAudioPlayerPlaybackMode
import nl.garnolin.mcdpg.amalia.podcast.data.intent.AmaliaPodcastIntent

/**
 * Launch audio in the player.
 *
 * The given input (Podcast mcid or ArticleAudioMetadata) is handed to the audio launcher handler.
 */
public class MCDPGAudioLauncher private constructor(
    private val audioLauncherHandler: AudioLauncherHandler
) {

    /**
     * Launch an ArticleAudioMetadata.
     *
     * @param metadata The metadata to resolve.
     * @param autoPlay True to immediately start playing the audio, false otherwise.
     * @param shouldTrack Whether we should send tracking or not.
     * @param playerPlaybackMode The preferred playback mode of this audio.
     */
    public fun launchArticleAudioMetadata(
        metadata: MCDPGArticleAudioMetadata,
        autoPlay: Boolean,
        playerPlaybackMode: MCDPGAudioPlayerPlaybackMode,
        shouldTrack: Boolean
    ) {
        // Public launches always clear the existing queue. Only the internal variant accepts
        // another queue request.
        launchArticleAudioMetadataInternal(
            metadata = metadata,
            autoPlay = autoPlay,
            playerPlaybackMode = playerPlaybackMode,
            shouldTrack = shouldTrack,
            audioQueueRequest = AmaliaAudioQueueRequest.Clear
        )
    }

    private fun launchArticleAudioMetadataInternal(
        metadata: MCDPGArticleAudioMetadata,
        autoPlay: Boolean,
        playerPlaybackMode: MCDPGAudioPlayerPlaybackMode,
        shouldTrack: Boolean,
        audioQueueRequest: AmaliaAudioQueueRequest
    ) {
        val urn = metadata.articleUrn
        // Launches from here are always tagged ClickToPlay. Only the playback mode comes from the
        // caller.
        val parameters = AmaliaAudioTrackingParameters(
            startingMethod = AmaliaAudioTrackingParameters.StartingMethod.ClickToPlay,
            playbackMode = playerPlaybackMode
        )
        // The urn is passed alongside the metadata it was read from.
        audioLauncherHandler.handleArticleAudioMetadata(
            articleAudioMetadata = metadata,
            trackingParameters = parameters,
            queueId = urn,
            openFullscreen = autoPlay,
            requireAuth = shouldTrack,
            queueRequest = audioQueueRequest
        )
    }

    /**
     * Launch a Podcast.
     *
     * @param mcId The mcid for the podcast to resolve.
     * @param autoPlay True to immediately start playing the audio, false otherwise.
     * @param playerPlaybackMode The preferred playback mode of this audio.
     * @param shouldTrack Whether we should send tracking or not.
     */
    public fun launchPodcast(
        mcId: String,
        autoPlay: Boolean,
        playerPlaybackMode: MCDPGAudioPlayerPlaybackMode,
        shouldTrack: Boolean = true
    ) {
        // Unlike the article launch, shouldTrack defaults to true here. The queue is still always
        // cleared.
        launchPodcastInternal(
            mcId = mcId,
            autoPlay = autoPlay,
            playerPlaybackMode = playerPlaybackMode,
            shouldTrack = shouldTrack,
            audioQueueRequest = AmaliaAudioQueueRequest.Clear
        )
    }

    private fun launchPodcastInternal(
        mcId: String,
        autoPlay: Boolean,
        playerPlaybackMode: MCDPGAudioPlayerPlaybackMode,
        shouldTrack: Boolean,
        audioQueueRequest: AmaliaAudioQueueRequest
    ) {
        // The one mcId fills both newsId and mcId of the intent.
        val intent = AmaliaPodcastIntent(
            contentId = mcId,
            queueId = mcId,
            trackingParameters = AmaliaAudioTrackingParameters(
                startingMethod = AmaliaAudioTrackingParameters.StartingMethod.ClickToPlay,
                playbackMode = playerPlaybackMode
            )
        )
        // The raw mcId is handed over next to the intent built from it.
        audioLauncherHandler.handlePodcast(
            podcastId = mcId,
            podcastIntent = intent,
            openFullscreen = autoPlay,
            requireAuth = shouldTrack,
            queueRequest = audioQueueRequest
        )
    }

    public companion object {

        /**
         * Each call builds a new launcher, but the handler comes from whatever the Koin context
         * provides.
         */
        public fun create(): MCDPGAudioLauncher {
            // The Amalia Koin context must be set up before create is called, since the handler is
            // resolved from it here.
            return MCDPGAudioLauncher(
                audioLauncherHandler = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get()
            )
        }
    }
}
