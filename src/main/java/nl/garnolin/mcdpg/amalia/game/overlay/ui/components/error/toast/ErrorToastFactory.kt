/*
 * Builds a long Android toast for a throwable by choosing a string key from its type and resolving
 * it through the string provider; the caller must still show the returned toast.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.components.error.toast

import android.content.Context
import android.widget.Toast

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.game.data.domain.model.exception.AmaliaGameNotFoundException
import nl.garnolin.mcdpg.amalia.game.data.domain.model.exception.AmaliaGenreNotFoundException
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException

class ErrorToastFactory(
    private val context: Context,
    private val stringProvider: StringProvider
) {
    fun createFrom(e: Throwable): Toast = createToast(
        when {
            e is AmaliaGameNotFoundException -> StringKey.Media.Game.Error.NotFound
            e is AmaliaGenreNotFoundException -> StringKey.Media.Game.Error.NotFound
            // Compared by equality rather than by type, so only that exact network error value
            // maps to the short network message; anything else falls to the generic text.
            e == AmaliaNetworkException.NetworkError -> StringKey.Common.Error.NetworkShort
            else -> StringKey.Common.Error.Generic
        }
    )

    private fun createToast(key: StringKey): Toast = Toast.makeText(
        /* context = */ context,
        /* text = */ stringProvider.getString(key),
        /* duration = */ Toast.LENGTH_LONG
    )
}
