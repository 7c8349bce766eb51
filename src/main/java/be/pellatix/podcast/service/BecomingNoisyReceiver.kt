package be.pellatix.podcast.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat

/**
 * Helper class to listen for when the output of audio from the device becomes noisy,
 * for example when a user unplugs headphones.
 *
 * This is done by registering a receiver that receives the "android.media.AUDIO_BECOMING_NOISY"
 * broadcast and pauses playback through the media session.
 */
internal class BecomingNoisyReceiver(
    private val context: Context,
    sessionToken: MediaSessionCompat.Token
) : BroadcastReceiver() {

    /**
     * This flag lets register and unregister be called repeatedly without registering twice.
     */
    private var registered = false

    private val noisyIntentFilter = IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
    /**
     * Pausing goes through the session's controller, so the session callback handles it.
     */
    private val controller = MediaControllerCompat(context, sessionToken)

    fun register() {
        if (!registered) {
            context.registerReceiver(this, noisyIntentFilter)
            registered = true
        }
    }

    fun unregister() {
        if (registered) {
            // Unregistering failures are ignored. The flag is reset either way, so register works
            // again.
            try {
                context.unregisterReceiver(this)
            } catch (e: Exception) { }
            registered = false
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == AudioManager.ACTION_AUDIO_BECOMING_NOISY) {
            controller.transportControls.pause()
        }
    }
}
