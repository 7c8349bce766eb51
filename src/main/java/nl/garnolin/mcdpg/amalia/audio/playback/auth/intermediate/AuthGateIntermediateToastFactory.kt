/*
 * Builds long-duration toasts whose text comes from the string provider.
 * AmaliaAudioNetworkException gets a short network-error message, and any other throwable gets a
 * generic error.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.auth.intermediate

import android.content.Context
import android.widget.Toast
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.player.core.exception.AmaliaAudioNetworkException

class AuthGateIntermediateToastFactory(
    private val context: Context,
    private val stringProvider: StringProvider,
) {

    fun createFrom(e: Throwable) = createToast(
        if (e is AmaliaAudioNetworkException) StringKey.Common.Error.NetworkShort
        else StringKey.Common.Error.Generic,
    )

    fun createToast(key: StringKey) = Toast.makeText(
        context,
        stringProvider.getString(key),
        Toast.LENGTH_LONG,
    )
}
