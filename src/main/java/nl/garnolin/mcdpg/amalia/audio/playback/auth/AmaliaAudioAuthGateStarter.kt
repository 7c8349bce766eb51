/*
 * Gates the start of audio playback behind an authorisation check. playAudioContent either starts
 * the player directly or first asks the auth provider, then passes the response to a shared
 * completion helper. The isStarting flag blocks overlapping starts and is cleared on every path
 * that ends, including when the provider throws.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.auth

import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProvider
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProviderResponse
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayerStartPosition
import nl.garnolin.mcdpg.amalia.player.audio.player.AmaliaAudioPlayer
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerPlaybackState

internal class AmaliaAudioAuthGateStarter(
    val authProvider: MCDPGAuthProvider,
    val authContentMapper: AuthAudioContentMapper,
    val monitor: Monitor,
) {
    /**
     * Stays true while one start is in progress. A second call made meanwhile returns at once
     * without calling onResult.
     */
    var isStarting = false

    suspend fun playAudioContent(
        player: AmaliaAudioPlayer,
        position: AmaliaAudioPlayerStartPosition,
        onResult: (MCDPGAuthProviderResponse) -> Unit,
    ) {
        if (isStarting) return
        isStarting = true

        // A player that already holds content skips the provider and is treated as Allowed.
        if (shouldSkipAuthCheck(player)) {
            playAudioContentOnResult(player, position, this, onResult, MCDPGAuthProviderResponse.Success.Allowed)
        } else {
            val mediaItem = player.playable
            val authContent = authContentMapper.from(mediaItem)

            // The flag is cleared before rethrowing so that one failed request does not block
            // every later start.
            val result = try {
                authProvider.requestPlaybackAuthorisation(authContent)
            } catch (e: Throwable) {
                isStarting = false
                throw e
            }

            playAudioContentOnResult(player, position, this, onResult, result)
        }
    }

    /**
     * Inactive needs authorisation; Content does not.
     */
    private fun shouldSkipAuthCheck(amaliaPlayer: AmaliaAudioPlayer) =
        when (amaliaPlayer.state.playbackState) {
            is AmaliaAudioPlayerPlaybackState.Inactive -> false
            is AmaliaAudioPlayerPlaybackState.Content -> true
        }

    companion object {
        /**
         * Playback starts only on Allowed, and NotAllowed leaves the player untouched. The flag is
         * reset before onResult, so a start triggered from the callback is not ignored.
         */
        private fun playAudioContentOnResult(
            player: AmaliaAudioPlayer,
            position: AmaliaAudioPlayerStartPosition,
            amaliaAudioAuthGateStarter: AmaliaAudioAuthGateStarter,
            onResult: (MCDPGAuthProviderResponse) -> Unit,
            result: MCDPGAuthProviderResponse,
        ) {
            when (result) {
                is MCDPGAuthProviderResponse.Success.Allowed -> player.play(position)
                is MCDPGAuthProviderResponse.Success.NotAllowed -> {}
            }
            amaliaAudioAuthGateStarter.isStarting = false
            onResult(result)
        }
    }
}
