/*
 * Starts an audio source in the background when the service receives an intent built by create.
 * The intent carries an AudioAmaliaMediaSource as a Serializable extra, and onStartCommand reads
 * it back. If that source is not already the active player's source, start switches on background
 * playback, autoplay and persistent position on it. It then asks the shared player pool for an
 * audio player keyed by the source's unique identifier and sets the source on that player.
 */
package nl.garnolin.mcdpg.amalia.audio.ui.podcast

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import kotlin.LazyThreadSafetyMode
import nl.garnolin.mcdpg.amalia.core.player.PlayerManagerPool
import nl.garnolin.mcdpg.amalia.core.player.PlayerManagerType
import nl.garnolin.mcdpg.amalia.mediasource.types.AudioAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinComponent
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

internal class AmaliaBackgroundAudioStarterService : Service(), AmaliaKoinComponent{

    /**
     * Resolved from the Koin scope on first use, not at construction; SYNCHRONIZED makes
     * concurrent first accesses share one lookup.
     */
    @OptIn(KoinInternalApi::class)
    private val playerManagerPool: PlayerManagerPool by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The safe cast yields null for a missing intent, missing extras or an extra of another
        // type; nothing is started then, but the super result is still returned.
        val audio: AudioAmaliaMediaSource? = intent?.extras?.getSerializable(ARG_MEDIASOURCE) as? AudioAmaliaMediaSource
        if (audio != null) {
            start(audio)
        }
        return super.onStartCommand(intent, flags, startId)
    }

    private fun start(audio: AudioAmaliaMediaSource){
        // Skip when this audio source is already playing in the active player
        if(playerManagerPool.getActivePlayer()?.src?.uniqueIdentifier == audio.uniqueIdentifier){
            return
        }

        // apply changes the passed object itself and returns it, so audio and audioSource are the
        // same instance.
        val audioSource = applyDefaultSettings(audio)
        val playerManager = playerManagerPool.getNewOrExistingPlayer(
            this,
            audioSource.uniqueIdentifier,
            PlayerManagerType.Audio
        )
        playerManager.setSource(audioSource)
    }

    private fun applyDefaultSettings(audioSource: AudioAmaliaMediaSource): AudioAmaliaMediaSource {
        return audioSource.apply {
            controlOptions.backgroundPlayback = true
            playbackOptions.autoPlay = true
            playbackOptions.persistentPosition = true

        }
    }

    companion object {
        private const val ARG_MEDIASOURCE = "ARG_MEDIASOURCE"

        /**
         * Writes the extra under the same key that onStartCommand reads, so intents for this
         * service should be built here.
         */
        fun create(context: Context, mediaSource: AudioAmaliaMediaSource) : Intent {
            return Intent(context, AmaliaBackgroundAudioStarterService::class.java).apply {
                putExtra(ARG_MEDIASOURCE, mediaSource)
            }
        }
    }
}
