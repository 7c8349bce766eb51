/*
 * AmaliaPlayer turns an AmaliaMediaSource into playback on the engine inherited from
 * ExoPlayerWrapper. prepare stores the source, which resets the autoplay, mute and chunkless
 * flags. It then sets audio attributes by audio or video kind and dispatches on the concrete
 * source type to a preparer that resolves a URI and calls setMediaItem. setMediaItem looks up a
 * start position, loads and prepares the item, then calls play, which PlayerManager can veto.
 * Missing streams or bad URLs go to playerManager.stateMachine as exceptions; ad sources throw.
 * The track helpers rebuild the engine's trackSelectionParameters, and Factory builds the player
 * from Koin's root scope.
 */
package nl.garnolin.mcdpg.amalia.core.player.exo

import android.content.Context

import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks

import com.google.common.collect.ImmutableMap

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import nl.garnolin.mcdpg.amalia.core.ext.toUri
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.core.player.exo.preparer.RadioMediaSourcePreparer
import nl.garnolin.mcdpg.amalia.core.player.tracks.AmaliaTrackInfo
import nl.garnolin.mcdpg.amalia.core.player.tracks.AmaliaTrackInfoType
import nl.garnolin.mcdpg.amalia.core.player.tracks.toExoTrackType
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.mediasource.ext.getProductionInfo
import nl.garnolin.mcdpg.amalia.mediasource.ext.isLive
import nl.garnolin.mcdpg.amalia.mediasource.mediaitem.AmaliaMediaItemFactory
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
import nl.garnolin.mcdpg.amalia.model.ProductionInfo
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaQualifiers
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaAudioInvalidUrlSourceException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaAudioNoStreamsException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaIllegalStateException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaVideoInvalidUrlSourceException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaVideoNoStreamsException
import nl.garnolin.mcdpg.amalia.state.exception.AmaliaInvalidSourceException

import org.koin.core.parameter.parametersOf

/**
 * Extension of [ExoPlayerWrapper] that has knowledge of sources and their meaning to Amalia.
 */
open class AmaliaPlayer internal constructor(
    context: Context,
    private val radioMediaSourcePreparer: RadioMediaSourcePreparer,
    private val playerManager: PlayerManager,
    private val mediaItemFactory: AmaliaMediaItemFactory,
    private val playerHistoryRepository: PlayerHistoryRepository,
    private val mainDispatcher: CoroutineDispatcher
) : ExoPlayerWrapper(context) {

    /**
     * Every assignment, including null, rewrites the playback flags. A source without
     * playbackOptions gives autoPlay false and isMuted false. A null chunkless gives
     * chunklessPreparation true, so assigning null leaves false, false, true.
     */
    var source: AmaliaMediaSource? = null
        set(value) {
            field = value
            autoPlay = value?.playbackOptions?.autoPlay ?: false
            isMuted = value?.playbackOptions?.autoMute ?: false
            chunklessPreparation = value?.chunkless ?: true
        }

    /**
     * These are the overrides in the engine's current selection parameters, so they reflect
     * overrideTrack, setVideoTrackAuto and disableTrack calls made since.
     */
    val trackOverrides: ImmutableMap<TrackGroup, TrackSelectionOverride>
        get() = exoPlayerEngine.trackSelectionParameters.overrides

    val currentVideoFormat: Format?
        get() = exoPlayerEngine.videoFormat

    val currentAudioFormat: Format?
        get() = exoPlayerEngine.audioFormat

    val currentTracks: Tracks
        get() = exoPlayerEngine.currentTracks

    /**
     * Assigning the source comes first so the setter's flags are in place before any media item is
     * built. A null source only clears those flags and never touches the engine.
     */
    fun prepare(source: AmaliaMediaSource?) {
        this.source = source
        if (source == null) return

        // This block only sets audio attributes, and must run before the preparers below load
        // media. A source that is neither audio nor video keeps whatever attributes were set
        // before.
        when (source) {
            is AudioAmaliaMediaSource -> {
                setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
            }

            is VideoAmaliaMediaSource -> {
                setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
            }

            else -> {}
        }

        // The first matching branch wins, so a type that matches several checks is handled by the
        // earliest one. A source type not listed here is stored but nothing is loaded.
        when (source) {
            is UrlMediaSource ->
                prepareUrlMediaSource(source)

            is MyChannelsMediaSource ->
                prepareMcMediaSource(source)

            is ProductionMediaSource ->
                prepareProductionMediaSource(source)

            is OmnyMediaSource ->
                prepareOmnyClipMediaSource(source)

            is RadioMediaSource ->
                radioMediaSourcePreparer.prepare(source)

            is MyChannelsPodcastMediaSource ->
                prepareMyChannelsPodcastEpisode(source)

            // Ad media sources can't be prepared by this player.
            is GameAdMediaSource,
            is UrlAdMediaSource ->
                throw AmaliaInvalidSourceException()

            else -> {}
        }
    }

    /**
     * Every preparer reaches this through setMediaItem, so a refusal from playerManager leaves the
     * item prepared but not playing, with no error raised.
     */
    override fun play() {
        if (playerManager.isPlaybackAllowed()) {
            super.play()
        }
    }

    /**
     * After the parent's retry, the current source is prepared again on the main dispatcher with
     * chunkless set to false. Because prepare reassigns source, the setter copies that false into
     * chunklessPreparation. The local val keeps a fixed reference for the null check.
     */
    override fun retryInSafeMode() {
        super.retryInSafeMode()

        CoroutineScope(mainDispatcher).launch {
            val source = source
            if (source != null) {
                source.chunkless = false
                prepare(source)
            }
        }
    }

    /**
     * runBlocking holds the calling thread until the saved position is read. The item must be set
     * with its start position before prepare, and play comes last so the playerManager check
     * applies to the loaded item.
     */
    fun setMediaItem(mediaItem: MediaItem, usePersistentPosition: Boolean, isLive: Boolean) {
        val startPosition = runBlocking { getStartPosition(usePersistentPosition, isLive) }
        exoPlayerEngine.setMediaItem(mediaItem, startPosition)
        exoPlayerEngine.prepare()
        play()
    }

    /**
     * Unlike play, this goes straight to the engine without asking playerManager.
     */
    fun pause() {
        exoPlayerEngine.setPlayWhenReady(false)
    }

    fun setPlaybackSpeed(speed: Float) {
        exoPlayerEngine.setPlaybackSpeed(speed)
    }

    /**
     * Clearing the type's existing overrides leaves at most one override per track type.
     * Re-enabling the type undoes an earlier disableTrack, which would otherwise hide the
     * override. The returned override can be compared with entries in trackOverrides.
     */
    fun overrideTrack(trackInfo: AmaliaTrackInfo): TrackSelectionOverride {
        val override = TrackSelectionOverride(trackInfo.group, trackInfo.index)

        exoPlayerEngine.setTrackSelectionParameters(
            exoPlayerEngine.trackSelectionParameters.buildUpon()
                .clearOverridesOfType(trackInfo.type.toExoTrackType())
                .setTrackTypeDisabled(trackInfo.type.toExoTrackType(), false)
                .addOverride(override)
                .build()
        )
        return override
    }

    /**
     * Removing video overrides and lifting the bitrate cap to Int.MAX_VALUE hands video choice
     * back to adaptive selection. A video type turned off by disableTrack stays off, since this
     * does not re-enable it.
     */
    fun setVideoTrackAuto() {
        exoPlayerEngine.setTrackSelectionParameters(
            exoPlayerEngine.trackSelectionParameters.buildUpon()
                .clearOverridesOfType(AmaliaTrackInfoType.Video.toExoTrackType())
                .setMaxVideoBitrate(Int.MAX_VALUE)
                .build()
        )
    }

    /**
     * Existing overrides for the type are kept; a later overrideTrack for the same type turns it
     * back on.
     */
    fun disableTrack(trackType: AmaliaTrackInfoType) {
        exoPlayerEngine.setTrackSelectionParameters(
            exoPlayerEngine.trackSelectionParameters.buildUpon()
                .setTrackTypeDisabled(trackType.toExoTrackType(), true)
                .build()
        )
    }

    /**
     * Live streams and non-persistent sources start at 0. Without a sourceKey there is nothing to
     * look up, so the result is also 0. For example, isLive true with usePersistentPosition true
     * still gives 0, while both false with a key reads the repository.
     */
    private suspend fun getStartPosition(usePersistentPosition: Boolean, isLive: Boolean): Long =
        if (isLive || !usePersistentPosition) {
            0L
        } else {
            val sourceKey = playerManager.sourceKey ?: return 0L
            playerHistoryRepository.getSavedProgressPosition(sourceKey)
        }

    /**
     * Usage is always media; only the content type changes, music for audio sources and movie for
     * video sources.
     */
    private fun setContentType(@C.AudioContentType contentType: Int) {
        val attributes = AudioAttributes.Builder()
            .setUsage(C.USAGE_MEDIA)
            .setContentType(contentType)
            .build()
        audioAttributes = attributes
    }

    /**
     * An empty or unparseable contentUri returns without loading and without reporting anything to
     * the state machine, unlike the other preparers.
     */
    private fun prepareUrlMediaSource(mediaSource: UrlMediaSource) {
        if (mediaSource.contentUri.isEmpty()) {
            return
        }

        val uri = mediaSource.contentUri.toUri() ?: return
        // A null persistentPosition counts as false, so the item starts at 0.
        setMediaItem(
            mediaItem = mediaItemFactory.createMediaItem(mediaSource, uri),
            usePersistentPosition = mediaSource.playbackOptions.persistentPosition == true,
            isLive = mediaSource.isLive()
        )
    }

    /**
     * Nothing is loaded unless the fetch has reached Ready and extra carries production info; any
     * other case returns silently.
     */
    private fun prepareMcMediaSource(mediaSource: MyChannelsMediaSource) {
        if (mediaSource.fetchState is NetworkState.Ready) {
            mediaSource.extra?.productionInfo?.let { prepareFromProductionInfo(mediaSource, it) }
        }
    }

    /**
     * Missing production info is reported as an invalid source instead of being thrown.
     */
    private fun prepareProductionMediaSource(mediaSource: ProductionMediaSource) {
        mediaSource.getProductionInfo()?.let { prepareFromProductionInfo(mediaSource, it) }
            ?: playerManager.stateMachine.onException(AmaliaInvalidSourceException())
    }

    private fun prepareFromProductionInfo(
        source: AmaliaMediaSource,
        productionInfo: ProductionInfo
    ) {
        // StreamPicker chooses one stream. No stream reports a video no-streams error, and a URL
        // that fails toUri reports a video invalid-URL error. setMediaItem returns Unit, so after
        // a successful load neither elvis branch fires. The same video exceptions are used for
        // MyChannels sources.
        StreamPicker(productionInfo.streams).pick()
            ?.let { stream ->
                stream.url.toUri()?.let { uri ->
                    setMediaItem(
                        mediaItem = mediaItemFactory.createMediaItem(source, uri),
                        usePersistentPosition = source.playbackOptions.persistentPosition == true,
                        isLive = source.isLive()
                    )
                } ?: playerManager.stateMachine.onException(AmaliaVideoInvalidUrlSourceException())
            } ?: playerManager.stateMachine.onException(AmaliaVideoNoStreamsException())
    }

    /**
     * A missing clip reports an audio no-streams error, and an unparseable audioUrl reports an
     * audio invalid-URL error.
     */
    private fun prepareOmnyClipMediaSource(source: OmnyMediaSource) {
        source.extra?.clip
            ?.let {
                it.audioUrl.toUri()?.let { uri ->
                    setMediaItem(
                        mediaItem = mediaItemFactory.createMediaItem(source, uri),
                        usePersistentPosition = source.playbackOptions.persistentPosition == true,
                        isLive = source.isLive()
                    )
                } ?: playerManager.stateMachine.onException(AmaliaAudioInvalidUrlSourceException())
            }
            ?: playerManager.stateMachine.onException(AmaliaAudioNoStreamsException())
    }

    /**
     * This follows the Omny flow but reads the podcast episode from extra, with the same two audio
     * errors.
     */
    private fun prepareMyChannelsPodcastEpisode(source: MyChannelsPodcastMediaSource) {
        source.extra?.podcastEpisode
            ?.let {
                it.audioUrl.toUri()?.let { uri ->
                    setMediaItem(
                        mediaItem = mediaItemFactory.createMediaItem(source, uri),
                        usePersistentPosition = source.playbackOptions.persistentPosition == true,
                        isLive = source.isLive()
                    )
                } ?: playerManager.stateMachine.onException(AmaliaAudioInvalidUrlSourceException())
            }
            ?: playerManager.stateMachine.onException(AmaliaAudioNoStreamsException())
    }

    /**
     * Each dependency is read from Koin's root scope and any null stops creation with
     * AmaliaIllegalStateException. RadioMediaSourcePreparer receives playerManager as a parameter,
     * so each player gets a preparer bound to its own manager. The dispatcher is looked up by the
     * MAIN_DISPATCHER qualifier.
     */
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    class Factory {

        /**
         * Creates an [AmaliaPlayer]
         *
         * @param playerManager The player manager that uses and creates this [AmaliaPlayer].
         */
        fun create(playerManager: PlayerManager): AmaliaPlayer {
            val koin = AmaliaKoinContext.instance.koinApplication?.koin
                ?: throw AmaliaIllegalStateException(
                    "Can't inject koin instances before AmaliaKoinContext has been started"
                )

            val context = koin.scopeRegistry.rootScope.get<Context>()
                ?: throw AmaliaIllegalStateException(
                    "Can't inject koin instances before AmaliaKoinContext has been started"
                )

            val radioMediaSourcePreparer =
                koin.scopeRegistry.rootScope.get<RadioMediaSourcePreparer> { parametersOf(playerManager) }
                    ?: throw AmaliaIllegalStateException(
                        "Can't inject koin instances before AmaliaKoinContext has been started"
                    )

            val mediaItemFactory = koin.scopeRegistry.rootScope.get<AmaliaMediaItemFactory>()
                ?: throw AmaliaIllegalStateException(
                    "Can't inject koin instances before AmaliaKoinContext has been started"
                )

            val playerHistoryRepository = koin.scopeRegistry.rootScope.get<PlayerHistoryRepository>()
                ?: throw AmaliaIllegalStateException(
                    "Can't inject koin instances before AmaliaKoinContext has been started"
                )

            val mainDispatcher = koin.scopeRegistry.rootScope.get<CoroutineDispatcher>(AmaliaQualifiers.MAIN_DISPATCHER)
                ?: throw AmaliaIllegalStateException(
                    "Can't inject koin instances before AmaliaKoinContext has been started"
                )

            return AmaliaPlayer(
                context = context,
                radioMediaSourcePreparer = radioMediaSourcePreparer,
                playerManager = playerManager,
                mediaItemFactory = mediaItemFactory,
                playerHistoryRepository = playerHistoryRepository,
                mainDispatcher = mainDispatcher
            )
        }
    }
}
