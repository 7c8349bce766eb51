/*
 * Supplies the intent that opens the fullscreen audio player by delegating to the main activity.
 */
package nl.pellatix.edition.ui.audio

import android.content.Context
import android.content.Intent
import nl.pellatix.edition.entertainment.audio.FullscreenAudioPlayerIntentFactory
import nl.pellatix.edition.ui.main.MainActivity

internal class FullscreenAudioPlayerIntentFactoryImpl : FullscreenAudioPlayerIntentFactory {

    /**
     * A new intent is built on every call.
     */
    override fun createIntent(context: Context): Intent =
        MainActivity.createFullscreenAudioPlayerIntent(context)
}
