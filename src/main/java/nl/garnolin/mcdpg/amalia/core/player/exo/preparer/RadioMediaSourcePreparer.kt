/*
 * Turns a radio source's stream address into a player media item and sets it on the player, after
 * adding consent, player, listener and timestamp query parameters. Any AmaliaException raised
 * while preparing goes to the player's state machine instead of propagating to the caller.
 */
package nl.garnolin.mcdpg.amalia.core.player.exo.preparer

import android.net.Uri
import be.pellatix.consentstringprovider.ConsentStringProvider
import nl.garnolin.mcdpg.amalia.core.ext.toUri
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.mediasource.ext.isLive
import nl.garnolin.mcdpg.amalia.mediasource.mediaitem.AmaliaMediaItemFactory
import nl.garnolin.mcdpg.amalia.mediasource.types.RadioMediaSource
import nl.garnolin.mcdpg.amalia.sdk.deviceid.AmaliaDeviceIdProvider
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaVideoInvalidUrlSourceException

class RadioMediaSourcePreparer internal constructor(
    private val playerManager: PlayerManager,
    private val mediaItemFactory: AmaliaMediaItemFactory,
    private val deviceIdProvider: AmaliaDeviceIdProvider
) {
    /**
     * This value is recomputed on every read, so each built address carries the seconds at build
     * time; integer division truncates, so 12,345 ms becomes 12.
     */
    private val timeInSeconds: Long
        get() = System.currentTimeMillis() / 1000L

    private fun handleException(exception: Exception) {
        playerManager.stateMachine.onException(exception)
    }

    fun prepare(mediaSource: RadioMediaSource) {
        try {
            // A null result from toUri ends preparation with AmaliaVideoInvalidUrlSourceException
            // before anything reaches the player.
            val uri = mediaSource.stream.toUri() ?: throw AmaliaVideoInvalidUrlSourceException()
            val streamUri = buildStreamUri(uri)
            val mediaItem = mediaItemFactory.createMediaItem(mediaSource, streamUri)
            // If the player is null, the item is built but never set. Position is kept only when
            // persistentPosition is explicitly true; null counts as false.
            playerManager.player?.setMediaItem(
                mediaItem,
                mediaSource.playbackOptions.persistentPosition == true,
                mediaSource.isLive()
            )
        } catch (exception: AmaliaException) {
            handleException(exception)
        }
    }

    private fun buildStreamUri(uri: Uri): Uri {
        return with(uri.buildUpon()) {
            // Both consent parameters are added only when a consent source is registered and
            // returns non-null. The player, listener and timestamp parameters are appended in
            // every case.
            val consent = ConsentStringProvider.getIABConsentStringSource()?.invoke()
            consent?.let {
                appendQueryParameter("aw_0_req.gdpr", "true")
                appendQueryParameter("aw_0_req.userConsentV2", it)
            }
            appendQueryParameter("aw_0_1st.playerid", "amalia_player_android")
            appendQueryParameter("listenerId", deviceIdProvider.deviceId)
            appendQueryParameter("aw_0_1st.skey", timeInSeconds.toString())
            build()
        }
    }

    companion object
}
