/*
 * Turns a failure into a long-duration Android Toast whose text is looked up through the string
 * provider, with the message chosen by the exception's type.
 */
package nl.garnolin.mcdpg.amalia.audio.ui.auth

import android.content.Context
import android.widget.Toast
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaAudioNetworkException

class PodcastAuthGateToastFactory(
    private val context: Context,
    private val stringProvider: StringProvider
) {
    fun createFrom(e: Throwable): Toast {
        // Only an AmaliaAudioNetworkException, or a subclass of it, gets the short network
        // message; every other Throwable gets the generic error text.
        val errorMessageId =
            if (e is AmaliaAudioNetworkException) StringKey.Common.Error.NetworkShort else StringKey.Common.Error.Generic
        return createToast(errorMessageId)
    }

    private fun createToast(stringKey: StringKey): Toast {
        val message = stringProvider.getString(stringKey)
        return Toast.makeText(context, message, Toast.LENGTH_LONG)
    }
}
