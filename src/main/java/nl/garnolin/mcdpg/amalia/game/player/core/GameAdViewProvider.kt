/*
 * Extends the media3 ad view provider with the surface the ad video is drawn on.
 */
package nl.garnolin.mcdpg.amalia.game.player.core

import android.view.SurfaceView

import androidx.media3.common.AdViewProvider

interface GameAdViewProvider : AdViewProvider {
    val surfaceView: SurfaceView
}
