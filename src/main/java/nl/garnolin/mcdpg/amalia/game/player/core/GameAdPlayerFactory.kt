/*
 * Holds the context and the two lower factories, so a caller passes only an ad tag, a listener and
 * a view to get a new GameAdPlayer that is already playing.
 */
package nl.garnolin.mcdpg.amalia.game.player.core

import android.content.Context
import android.net.Uri

internal class GameAdPlayerFactory(
    private val context: Context,
    private val adsLoaderFactory: GameAdsLoaderFactory,
    private val exoPlayerFactory: GameAdExoPlayerFactory
) {
    fun create(
        adTagUri: Uri,
        listener: GameAdPlayerListener,
        viewProvider: GameAdViewProvider
    ): GameAdPlayer {
        return GameAdPlayer(adTagUri, context, listener, viewProvider, adsLoaderFactory, exoPlayerFactory)
    }
}
