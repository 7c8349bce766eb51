/*
 * Builds a long Android Toast for an error. It picks a string key from the throwable, resolves it
 * through StringProvider and passes it to Toast.makeText with the stored context. The toast is
 * only created here; the caller has to show it.
 */
package nl.garnolin.mcdpg.overlay.game.ui.components.error.toast

import android.content.Context
import android.widget.Toast
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.game.data.domain.model.exception.AmaliaGameNotFoundException
import nl.garnolin.mcdpg.game.data.domain.model.exception.AmaliaGenreNotFoundException

internal class ErrorToastFactory(
    private val context: Context,
    private val stringProvider: StringProvider,
) {
  fun createFrom(e: Throwable): Toast {
    val toast =
        createToast(
            when {
              // This check comes first, so a not-found error always gets the not-found text.
              e is AmaliaGameNotFoundException || e is AmaliaGenreNotFoundException ->
                  StringKey.Media.Game.Error.NotFound
              // The error is compared with == rather than is. Only an error equal to
              // AmaliaNetworkException.NetworkError gets the short network text; other errors fall
              // through to the generic one.
              e == AmaliaNetworkException.NetworkError -> StringKey.Common.Error.NetworkShort
              else -> StringKey.Common.Error.Generic
            })
    return toast
  }

  private fun createToast(stringKey: StringKey) =
      Toast.makeText(context, stringProvider.getString(stringKey), Toast.LENGTH_LONG)
}
