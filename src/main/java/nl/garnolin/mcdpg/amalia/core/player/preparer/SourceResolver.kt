/*
 * Routes a media source by its audio or video type, and then by concrete subtype, to a setter that
 * stores it in playerManager.src. Once its content is available, the setter applies playback
 * options and notifies the callback. MyChannels video, MyChannels podcast and Omny sources branch
 * on their fetchState. Ready or Fetching continues with what playerManager.src holds, Idle
 * collects a fetch flow in GlobalScope and handles each emission on the main dispatcher, and Error
 * reports an exception to the player's state machine. All other sources resolve synchronously.
 * Fetch calls come lazily from Koin, and the nested Factory builds the PlaybackOptionsHandler from
 * Koin-provided dependencies.
 */
package nl.garnolin.mcdpg.amalia.core.player.preparer

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.core.mediasource.fetcher.MyChannelsPodcastCall
import nl.garnolin.mcdpg.amalia.core.mediasource.fetcher.MyChannelsVideoCall
import nl.garnolin.mcdpg.amalia.core.mediasource.fetcher.OmnyStudioClipCall
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.core.player.playbackoptions.PlaybackOptionsHandler
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.AudioPlaybackSpeedRepository
import nl.garnolin.mcdpg.amalia.mediasource.types.AdMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.AudioAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.GameAdMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.OmnyMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.ProductionMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.RadioMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.UrlAdMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.UrlMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.VideoAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.model.NetworkState
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaQualifiers
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaAudioApiException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaAudioNetworkException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaIllegalStateException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaVideoApiException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaVideoNetworkException
import org.koin.core.parameter.parametersOf

/**
 * Keeps no state of its own besides the one job reference below; the current source lives in
 * playerManager.src, which every setter writes and the maybePlay helpers read back.
 */
internal class SourceResolver(
    internal val playerManager: PlayerManager,
    private val playbackOptionsHandler: PlaybackOptionsHandler,
) {

    /**
     * Holds only the MyChannels video fetch. setSource cancels and clears it first, so a newer
     * source stops that collection from writing more emissions into playerManager.src.
     */
    private var mcFetchJob: Job? = null

    /**
     * Entry point for every source. If a source is neither audio nor video, nothing happens beyond
     * cancelling the previous video fetch.
     */
    fun setSource(source: AmaliaMediaSource, callback: SourceResolverCallback?) {
        mcFetchJob?.cancel()
        mcFetchJob = null
        when (source) {
            is AudioAmaliaMediaSource -> setAudioSource(source, callback)
            is VideoAmaliaMediaSource -> setVideoSource(source, callback)
        }
    }

    /**
     * Only Omny, MyChannels podcast and radio sources are handled; any other audio subtype does
     * nothing.
     */
    private fun setAudioSource(src: AudioAmaliaMediaSource, callback: SourceResolverCallback?) {
        when (src) {
            is OmnyMediaSource -> setOmnyMediaSource(omnyMediaSource = src, callback = callback)
            is MyChannelsPodcastMediaSource -> setMcPodcastMediaSource(mcPodcastSrc = src, callback = callback)
            is RadioMediaSource -> setRadioMediaSource(radioMediaSource = src, callback = callback)
        }
    }

    /**
     * Ad sources are routed here as video sources and split further by setAdMediaSource.
     */
    private fun setVideoSource(src: VideoAmaliaMediaSource, callback: SourceResolverCallback?) {
        when (src) {
            is MyChannelsMediaSource -> setMcMediaSource(mcMediaSource = src, callback = callback)
            is UrlMediaSource -> setUrlMediaSource(urlMediaSource = src, callback = callback)
            is ProductionMediaSource -> setProductionMediaSource(production = src, callback = callback)
            is AdMediaSource -> setAdMediaSource(adMediaSource = src, callback = callback)
        }
    }

    private fun setAdMediaSource(adMediaSource: AdMediaSource, callback: SourceResolverCallback?) {
        when (adMediaSource) {
            is UrlAdMediaSource -> setAdUrlMediaSource(urlAdMediaSource = adMediaSource, callback = callback)
            is GameAdMediaSource -> setGameAdMediaSource(gameAdMediaSource = adMediaSource, callback = callback)
        }
    }

    /**
     * The generic callback always fires before the audio- or video-specific one. A null callback
     * skips notification, but the caller has already stored the source and applied playback
     * options.
     */
    private fun onMediaSourceResolved(mediaSource: AmaliaMediaSource, callback: SourceResolverCallback?) {
        callback?.onSourceResolved(mediaSource)
        if (mediaSource is AudioAmaliaMediaSource) {
            callback?.onAudioSourceResolved(mediaSource)
        } else if (mediaSource is VideoAmaliaMediaSource) {
            callback?.onVideoSourceResolved(mediaSource)
        }
    }

    private fun setMcMediaSource(mcMediaSource: MyChannelsMediaSource, callback: SourceResolverCallback?) {
        // The source is stored before the fetch-state branch, so even an Idle or Error source is
        // what the player holds until an emission replaces it.
        playerManager.src = mcMediaSource
        when (mcMediaSource.fetchState) {
            is NetworkState.Ready, is NetworkState.Fetching -> {
                // Fetching also takes this path: no new fetch starts, and playback proceeds with
                // the source just stored in playerManager.src.
                maybePlayMcMediaSource(callback = callback)
            }
            is NetworkState.Idle -> {
                // A new main-thread scope is created on each Idle call. Collection runs on
                // GlobalScope's default dispatcher, and each emission is switched to the main
                // thread with its own launch before it touches the player.
                val mainThread = CoroutineScope(Dispatchers.Main)
                // The job is kept so the next setSource can cancel collection. Blocks already
                // posted to mainThread are separate coroutines and are not cancelled with it.
                mcFetchJob = GlobalScope.launch {
                    myChannelsVideoCall.execute(mcMediaSource).collect { nextSrc ->
                        mainThread.launch {
                            // Every emission replaces src, including intermediate states. Only
                            // Ready starts playback, only Error reports an exception, and any
                            // other state just updates src.
                            playerManager.src = nextSrc
                            if (nextSrc.fetchState is NetworkState.Ready) {
                                playMcMediaSource(nextSrc, callback)
                            }
                            (nextSrc.fetchState as? NetworkState.Error)?.let { errorState ->
                                onMcMediaSourceError(errorState)
                            }
                        }
                    }
                }
            }
            is NetworkState.Error -> {
                (mcMediaSource.fetchState as? NetworkState.Error)?.let { errorState ->
                    onMcMediaSourceError(errorState)
                }
            }
        }
    }

    /**
     * Reads the source back from the player. If something else has replaced it in the meantime,
     * the cast fails and it returns without doing anything.
     */
    private fun maybePlayMcMediaSource(callback: SourceResolverCallback?) {
        val source = playerManager.src as? MyChannelsMediaSource ?: return
        playMcMediaSource(source, callback)
    }

    private fun playMcMediaSource(source: MyChannelsMediaSource, callback: SourceResolverCallback?) {
        // Both branches end by notifying the callback. The fullscreen path calls play() directly,
        // skipping the playback options handler entirely.
        if (playerManager.uiState.isFullscreen) {
            // we ignore the playback options and start playing immediately if we're in fullscreen
            playerManager.play()
        } else {
            handlePlaybackOptions(source = source)
        }
        onMediaSourceResolved(source, callback)
    }

    /**
     * networkError selects a network exception; otherwise the HTTP code is passed along. For
     * example, responseCode 404 with networkError false produces AmaliaVideoApiException(404).
     */
    private fun onMcMediaSourceError(errorState: NetworkState.Error) {
        playerManager.stateMachine.onException(
            if (errorState.networkError) {
                AmaliaVideoNetworkException()
            } else {
                AmaliaVideoApiException(errorState.responseCode)
            },
        )
    }

    /**
     * Production, URL, radio and game-ad sources need no fetch. Each is stored, given playback
     * options and reported as resolved in the same call.
     */
    private fun setProductionMediaSource(production: ProductionMediaSource, callback: SourceResolverCallback?) {
        playerManager.src = production
        handlePlaybackOptions(source = production)
        onMediaSourceResolved(production, callback)
    }

    private fun setUrlMediaSource(urlMediaSource: UrlMediaSource, callback: SourceResolverCallback?) {
        playerManager.src = urlMediaSource
        handlePlaybackOptions(source = urlMediaSource)
        onMediaSourceResolved(urlMediaSource, callback)
    }

    private fun setRadioMediaSource(radioMediaSource: RadioMediaSource, callback: SourceResolverCallback?) {
        playerManager.src = radioMediaSource
        handlePlaybackOptions(source = radioMediaSource)
        onMediaSourceResolved(radioMediaSource, callback)
    }

    /**
     * A null adTag leaves whatever ad tag the player manager already had; it is not cleared.
     */
    private fun setAdUrlMediaSource(urlAdMediaSource: UrlAdMediaSource, callback: SourceResolverCallback?) {
        playerManager.src = urlAdMediaSource
        urlAdMediaSource.adTag?.let { urlAdTag ->
            playerManager.setAdTag(urlAdTag)
        }
        handlePlaybackOptions(source = urlAdMediaSource)
        onMediaSourceResolved(urlAdMediaSource, callback)
    }

    private fun setGameAdMediaSource(gameAdMediaSource: GameAdMediaSource, callback: SourceResolverCallback?) {
        playerManager.src = gameAdMediaSource
        handlePlaybackOptions(source = gameAdMediaSource)
        onMediaSourceResolved(gameAdMediaSource, callback)
    }

    /**
     * Mirrors the MyChannels video flow, but the launched job is not stored. setSource therefore
     * has no handle to cancel this collection.
     */
    private fun setOmnyMediaSource(omnyMediaSource: OmnyMediaSource, callback: SourceResolverCallback?) {
        playerManager.src = omnyMediaSource
        when (omnyMediaSource.fetchState) {
            is NetworkState.Ready, is NetworkState.Fetching -> {
                maybePlayOmnyMediaSource(callback)
            }
            is NetworkState.Idle -> {
                val mainThread = CoroutineScope(Dispatchers.Main)
                GlobalScope.launch {
                    omnyStudioClipCall.execute(omnyMediaSource).collect { nextSrc ->
                        mainThread.launch {
                            playerManager.src = nextSrc
                            if (nextSrc.fetchState is NetworkState.Ready) {
                                playOmnyMediaSource(nextSrc, callback)
                            }
                            (nextSrc.fetchState as? NetworkState.Error)?.let { errorState ->
                                onOmnyMediaSourceError(errorState)
                            }
                        }
                    }
                }
            }
            is NetworkState.Error -> {
                (omnyMediaSource.fetchState as? NetworkState.Error)?.let { errorState ->
                    onOmnyMediaSourceError(errorState)
                }
            }
        }
    }

    private fun maybePlayOmnyMediaSource(callback: SourceResolverCallback?) {
        val source = playerManager.src as? OmnyMediaSource ?: return
        playOmnyMediaSource(source, callback)
    }

    private fun playOmnyMediaSource(source: OmnyMediaSource, callback: SourceResolverCallback?) {
        // A Ready source without a clip ends here with no playback options, no callback and no
        // exception reported. maybePlayOmnyMediaSource shares this gate.
        source.extra?.clip?.let {
            handlePlaybackOptions(source = source)
            onMediaSourceResolved(source, callback)
        }
    }

    /**
     * Same mapping as the video error path, but it raises audio exceptions, e.g. responseCode 500
     * gives AmaliaAudioApiException(500).
     */
    private fun onOmnyMediaSourceError(errorState: NetworkState.Error) {
        playerManager.stateMachine.onException(
            if (errorState.networkError) {
                AmaliaAudioNetworkException()
            } else {
                AmaliaAudioApiException(errorState.responseCode)
            },
        )
    }

    /**
     * Same Idle/Ready/Fetching/Error handling as the Omny source, using the podcast call; its job
     * is also not stored.
     */
    private fun setMcPodcastMediaSource(mcPodcastSrc: MyChannelsPodcastMediaSource, callback: SourceResolverCallback?) {
        playerManager.src = mcPodcastSrc
        when (mcPodcastSrc.fetchState) {
            is NetworkState.Ready, is NetworkState.Fetching -> {
                maybePlayMcPodcastMediaSource(callback)
            }
            is NetworkState.Idle -> {
                val mainThread = CoroutineScope(Dispatchers.Main)
                GlobalScope.launch {
                    myChannelsPodcastCall.execute(mcPodcastSrc).collect { nextSrc ->
                        mainThread.launch {
                            playerManager.src = nextSrc
                            if (nextSrc.fetchState is NetworkState.Ready) {
                                playMcPodcastMediaSource(nextSrc, callback)
                            }
                            (nextSrc.fetchState as? NetworkState.Error)?.let { errorState ->
                                onMcPodcastMediaSourceError(errorState)
                            }
                        }
                    }
                }
            }
            is NetworkState.Error -> {
                (mcPodcastSrc.fetchState as? NetworkState.Error)?.let { errorState ->
                    onMcPodcastMediaSourceError(errorState)
                }
            }
        }
    }

    private fun maybePlayMcPodcastMediaSource(callback: SourceResolverCallback?) {
        val source = playerManager.src as? MyChannelsPodcastMediaSource ?: return
        playMcPodcastMediaSource(source, callback)
    }

    private fun playMcPodcastMediaSource(source: MyChannelsPodcastMediaSource, callback: SourceResolverCallback?) {
        // The podcast episode must be present. Without it, a Ready source neither starts playback
        // setup nor notifies the callback.
        source.extra?.podcastEpisode?.let {
            handlePlaybackOptions(source = source)
            onMediaSourceResolved(source, callback)
        }
    }

    /**
     * Network failures and API failures are split the same way as for Omny, into audio network or
     * audio API exceptions.
     */
    private fun onMcPodcastMediaSourceError(errorState: NetworkState.Error) {
        playerManager.stateMachine.onException(
            if (errorState.networkError) {
                AmaliaAudioNetworkException()
            } else {
                AmaliaAudioApiException(errorState.responseCode)
            },
        )
    }

    /**
     * A single delegate, so every source type goes through the same PlaybackOptionsHandler built
     * by the Factory.
     */
    private fun handlePlaybackOptions(source: AmaliaMediaSource) {
        playbackOptionsHandler.handlePlaybackOptions(source = source)
    }

    /**
     * Resolved on the first Idle MyChannels video fetch, not at construction. If Koin has not
     * started by then, that access throws AmaliaIllegalStateException. The player's state machine
     * is passed as a Koin parameter to the call.
     */
    private val myChannelsVideoCall by lazy {
        AmaliaKoinContext.instance.koinApplication?.koin?.get<MyChannelsVideoCall> {
            parametersOf(playerManager.stateMachine)
        } ?: throw AmaliaIllegalStateException("Can't inject koin instances before AmaliaKoinContext has been started")
    }

    /**
     * Same lazy Koin lookup for the podcast call, deferred until the first Idle podcast source.
     */
    private val myChannelsPodcastCall by lazy {
        AmaliaKoinContext.instance.koinApplication?.koin?.get<MyChannelsPodcastCall> {
            parametersOf(playerManager.stateMachine)
        } ?: throw AmaliaIllegalStateException("Can't inject koin instances before AmaliaKoinContext has been started")
    }

    /**
     * Same lazy Koin lookup for the Omny clip call. If the initializer throws, the lazy value
     * stays unset, and the next access tries again.
     */
    private val omnyStudioClipCall by lazy {
        AmaliaKoinContext.instance.koinApplication?.koin?.get<OmnyStudioClipCall> {
            parametersOf(playerManager.stateMachine)
        } ?: throw AmaliaIllegalStateException("Can't inject koin instances before AmaliaKoinContext has been started")
    }

    /**
     * Factory to create a [SourceResolver]
     */
    class Factory {

        /**
         * Instantiate a [SourceResolver] using the PlayerManager to set the source.
         *
         * @param playerManager [PlayerManager] used to set the MediaSource when it's ready
         * @param preAutoPlayCheck A check that must run before the source can auto play.
         */
        fun create(playerManager: PlayerManager, preAutoPlayCheck: (suspend (PlayerManager) -> Boolean)?): SourceResolver {

            // Unlike the lazy calls in SourceResolver, these lookups run eagerly, so create throws
            // at once if Koin has not been started.
            val audioPlaybackSpeedRepository =
                AmaliaKoinContext.instance.koinApplication?.koin?.get<AudioPlaybackSpeedRepository>()
                    ?: throw AmaliaIllegalStateException("Can't inject koin instances before AmaliaKoinContext has been started")

            // The MAIN_DISPATCHER and IO_DISPATCHER qualifiers distinguish two CoroutineDispatcher
            // bindings of the same type.
            val mainDispatcher =
                AmaliaKoinContext.instance.koinApplication?.koin?.get<CoroutineDispatcher>(AmaliaQualifiers.MAIN_DISPATCHER)
                    ?: throw AmaliaIllegalStateException("Can't inject koin instances before AmaliaKoinContext has been started")
            val ioDispatcher =
                AmaliaKoinContext.instance.koinApplication?.koin?.get<CoroutineDispatcher>(AmaliaQualifiers.IO_DISPATCHER)
                    ?: throw AmaliaIllegalStateException("Can't inject koin instances before AmaliaKoinContext has been started")

            // Each resolver gets its own PlaybackOptionsHandler bound to the same playerManager.
            // preAutoPlayCheck is passed through unchanged and may be null.
            return SourceResolver(
                playerManager = playerManager,
                playbackOptionsHandler = PlaybackOptionsHandler(
                    playerManager = playerManager,
                    audioPlaybackSpeedRepository = audioPlaybackSpeedRepository,
                    preAutoPlayCheck = preAutoPlayCheck,
                    mainDispatcher = mainDispatcher,
                    ioDispatcher = ioDispatcher,
                ),
            )
        }
    }
}
