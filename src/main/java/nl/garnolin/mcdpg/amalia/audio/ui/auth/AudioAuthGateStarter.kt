/*
 * Gates audio playback behind an authorisation check before playback is started. playAudioContent
 * first sets a guard flag. It then plays at once when the content is already prepared, reports a
 * failure when the source is not audio or cannot be mapped to auth content, or asks the auth
 * provider and waits. Every path past the guard ends in one shared callback. That callback plays
 * only on Allowed, sends failures to the monitor, clears the guard and then calls onFinished.
 */
package nl.garnolin.mcdpg.amalia.audio.ui.auth

import nl.garnolin.mcdpg.amalia.auth.provider.MCDPGAuthProvider
import nl.garnolin.mcdpg.amalia.auth.provider.MCDPGAuthProviderResponse
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.mediasource.types.AudioAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaIllegalArgumentException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaIllegalStateException

internal class AudioAuthGateStarter(
    private val authProvider: MCDPGAuthProvider,
    private val authContentMapper: AuthAudioContentMapper,
    private val monitor: Monitor,
) {
    /**
     * True from the start of a check until its callback runs. A call made in that window returns
     * immediately and its onFinished is never invoked.
     */
    private var isStarting = false

    private fun createAllowedToPlayCallback(
        playerManager: PlayerManager,
        onFinished: () -> Unit,
    ): (MCDPGAuthProviderResponse) -> Unit =
        { response ->
            when (response) {
                // Only Allowed starts playback and NotAllowed leaves the player untouched. Both
                // cases, like a failure, still reset the guard and call onFinished.
                MCDPGAuthProviderResponse.Success.Allowed -> playerManager.play()
                MCDPGAuthProviderResponse.Success.NotAllowed -> Unit
                is MCDPGAuthProviderResponse.Failure -> monitor.sendException(response.exception)
            }
            isStarting = false
            onFinished()
        }

    suspend fun playAudioContent(
        playerManager: PlayerManager,
        onFinished: () -> Unit,
    ) {
        if (isStarting) {
            return
        }
        isStarting = true
        val allowedToPlayCallback = createAllowedToPlayCallback(playerManager, onFinished)

        if (shouldSkipAuthCheck(playerManager)) {
            allowedToPlayCallback(MCDPGAuthProviderResponse.Success.Allowed)
            return
        }

        // Yields null both when src is unset and when it is a non-audio source, because the safe
        // cast covers both cases.
        val audioMediaSource = getAudioMediaSource(playerManager)
        if (audioMediaSource == null) {
            val exception = AmaliaIllegalArgumentException("MediaSource is not set or not a valid [AudioAmaliaMediaSource]")
            allowedToPlayCallback(MCDPGAuthProviderResponse.Failure(exception))
            return
        }

        val content = authContentMapper.from(audioMediaSource)
        if (content == null) {
            val exception = AmaliaIllegalStateException("AuthContent could not being created. Id or type might be invalid.")
            allowedToPlayCallback(MCDPGAuthProviderResponse.Failure(exception))
            return
        }

        // The provider answers through the callback whenever it finishes. Until then isStarting
        // stays true and further calls are ignored.
        authProvider.isAllowedToPlay(content, allowedToPlayCallback)
    }

    private fun shouldSkipAuthCheck(playerManager: PlayerManager): Boolean {
        // Skip the auth check when the player already has prepared content.
        return playerManager.contentState.isPrepared
    }

    private fun getAudioMediaSource(playerManager: PlayerManager): AudioAmaliaMediaSource? = playerManager.src as? AudioAmaliaMediaSource
}
