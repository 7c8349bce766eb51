/*
 * Builds an ExoPlayer for one ad session, with GameAdMediaSourceFactory as its media source
 * factory so the given IMA loader and view provider drive ad insertion.
 */
package nl.garnolin.mcdpg.amalia.game.player.core

import android.content.Context
import android.os.Looper

import androidx.media3.common.AdViewProvider
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.ima.ImaAdsLoader

class GameAdExoPlayerFactory(private val dataSourceFactory: DataSource.Factory, private val looper: Looper) {
    fun create(
        context: Context,
        adsLoader: ImaAdsLoader,
        adViewProvider: AdViewProvider
    ): ExoPlayer {
        val mediaSourceFactory = GameAdMediaSourceFactory(
            GameAdsLoaderProvider(adsLoader),
            adViewProvider,
            dataSourceFactory
        )
        return ExoPlayer.Builder(context)
            .setLooper(looper)
            .setLoadControl(DefaultLoadControl())
            .setMediaSourceFactory(mediaSourceFactory)
            .build()
    }
}
