/*
 * Turns a game-player error into a long Android toast. The throwable picks a string key, the key
 * is resolved through the string provider, and the text is wrapped in a Toast that the caller must
 * still show.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.error.toast

import android.content.Context
import android.widget.Toast

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.exception.AmaliaGamePublicationNotFoundException
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException

class ErrorToastFactory(
    private val context: Context,
    private val stringProvider: StringProvider,
) {
    fun createFrom(e: Throwable): Toast =
        when (e) {
            is AmaliaGamePublicationNotFoundException -> createToast(StringKey.Destination.Game.NotFound)
            // Compared by equality, not by type, so only values equal to NetworkError match. Other
            // network exceptions fall through to the generic message.
            AmaliaNetworkException.NetworkError -> createToast(StringKey.Common.Error.NetworkShort)
            else -> createToast(StringKey.Common.Error.Generic)
        }

    private fun createToast(key: StringKey): Toast {
        val text = stringProvider.getString(key)
        return Toast.makeText(context, text, Toast.LENGTH_LONG)
    }
}
