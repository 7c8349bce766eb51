/*
 * Declares one contract: build an Intent from a given Context.
 */
package nl.pellatix.edition.entertainment.audio

import android.content.Context
import android.content.Intent

interface FullscreenAudioPlayerIntentFactory {
    fun createIntent(context: Context): Intent
}
