/*
 * Applies a source's autoplay, mute and playback-speed options to the player. Sources with
 * production info go through auth-level gating, where autoplay depends on how the user's level
 * compares with the production's required level; other sources have their options applied
 * directly. Autoplay runs the optional preAutoPlayCheck on the IO dispatcher and then calls play
 * on the main dispatcher, so it finishes after handlePlaybackOptions returns. Mute and speed are
 * applied synchronously. Speed support is judged from playerManager.src, not from the source
 * passed in.
 */
package nl.garnolin.mcdpg.amalia.core.player.playbackoptions

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.AudioPlaybackSpeedRepository
import nl.garnolin.mcdpg.amalia.mediasource.ext.getProductionInfo
import nl.garnolin.mcdpg.amalia.mediasource.ext.getUser
import nl.garnolin.mcdpg.amalia.mediasource.playerusecase.EmbedUsecase
import nl.garnolin.mcdpg.amalia.mediasource.playerusecase.ZiggoUsecase
import nl.garnolin.mcdpg.amalia.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.GameAdMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.OmnyMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.ProductionMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.RadioMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.UrlAdMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.UrlMediaSource
import nl.garnolin.mcdpg.amalia.model.AuthLevel
import nl.garnolin.mcdpg.amalia.model.PlaybackOptions

class PlaybackOptionsHandler(
    internal val playerManager: PlayerManager,
    private val audioPlaybackSpeedRepository: AudioPlaybackSpeedRepository,
    private val preAutoPlayCheck: (suspend (PlayerManager) -> Boolean)?,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * Autoplay work is launched into these handler-owned scopes, so callers do not wait for it.
     */
    private val mainScope = CoroutineScope(mainDispatcher)
    private val ioScope = CoroutineScope(ioDispatcher)

    fun handlePlaybackOptions(source: AmaliaMediaSource) {
        val productionInfo = source.getProductionInfo()

        if (productionInfo != null) {
            // Auth related
            val playbackOptions = if (source.isEmbedUsecase()) {
                // For embed use cases, including a Ziggo use case that wraps an embed client,
                // production-info options override the source's own options; the source's options
                // are the fallback when those are null.
                productionInfo.options ?: source.playbackOptions
            } else {
                source.playbackOptions
            }
            val requiredAuthLevel = AuthLevel.fromName(productionInfo.authLevel)
            // A missing user or level reaches fromName as an empty name.
            val userAuthLevel = AuthLevel.fromName(source.getUser()?.level ?: "")

            handleAuthLevelPlaybackOptions(playbackOptions, requiredAuthLevel, userAuthLevel)
        } else {
            // Not auth related
            handleDefaultPlaybackOptions(source.playbackOptions)
        }
    }

    private fun handleAuthLevelPlaybackOptions(
        playbackOptions: PlaybackOptions,
        requiredAuthLevel: AuthLevel,
        userAuthLevel: AuthLevel
    ) {
        handleAutoPlayLevels(requiredAuthLevel, userAuthLevel, playbackOptions)
        handleAutoMute(playbackOptions)
        handleAudioPlaybackSpeed()
    }

    private fun handleDefaultPlaybackOptions(playbackOptions: PlaybackOptions) {
        handleAutoPlay(playbackOptions)
        handleAutoMute(playbackOptions)
        handleAudioPlaybackSpeed()
    }

    private fun handleAutoPlayLevels(
        prodLevel: AuthLevel,
        userLevel: AuthLevel,
        playbackOptions: PlaybackOptions
    ) {
        // The match is on the level's name. Any name outside these three skips autoplay, but mute
        // and speed are still applied by the caller.
        when (prodLevel.name) {
            "free" -> handleAutoPlay(playbackOptions)
            "authenticated" -> {
                // Autoplay is allowed only when the user's level ranks at or above the required
                // level in AuthLevel's ordering.
                if (userLevel.compareTo(prodLevel) >= 0) {
                    handleAutoPlay(playbackOptions)
                }
            }
            // Subscribed content never autoplays
            "subscribed" -> {
            }
        }
    }

    private fun handleAutoPlay(playbackOptions: PlaybackOptions) = ioScope.launch {
        // When no check is supplied, autoplay is allowed. When a check is supplied, it runs even
        // if autoPlay is off.
        val allowAutoplay = preAutoPlayCheck?.invoke(playerManager) ?: true
        if (playbackOptions.autoPlay == true && allowAutoplay) {
            mainScope.launch { playerManager.play() }
        }
    }

    private fun handleAutoMute(playbackOptions: PlaybackOptions) {
        // This only ever mutes; a false or null autoMute leaves the current mute state unchanged.
        if (playbackOptions.autoMute == true) {
            playerManager.setMuted(true)
        }
    }

    private fun handleAudioPlaybackSpeed() {
        // The player's current source is read here, not the source being handled, so the speed
        // follows whatever the player holds now.
        val src = playerManager.src
        if (src.isPlaybackSpeedSupported()) {
            playerManager.setPlaybackSpeed(audioPlaybackSpeedRepository.speed)
        }
    }

    private fun AmaliaMediaSource?.isPlaybackSpeedSupported(): Boolean {
        // Only podcast and Omny sources receive the stored speed. Because the when lists every
        // type without an else branch, a new source type must be added here.
        return when (this) {
            is MyChannelsPodcastMediaSource -> true
            is RadioMediaSource,
            is GameAdMediaSource,
            is UrlAdMediaSource,
            is MyChannelsMediaSource,
            is ProductionMediaSource,
            is UrlMediaSource,
            null -> false
            is OmnyMediaSource -> true
        }
    }

    private fun AmaliaMediaSource.isEmbedUsecase(): Boolean {
        // A Ziggo use case counts as embed only when its clientUsecase is an EmbedUsecase.
        return when (val usecase = this.usecase) {
            is EmbedUsecase -> true
            is ZiggoUsecase -> usecase.clientUsecase is EmbedUsecase
            else -> false
        }
    }
}
