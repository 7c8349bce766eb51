/*
 * Holds a bitmap and a key-value log for a stuck screen.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.data.model

import android.graphics.Bitmap

data class ScreenStuckPayload(
    val image: Bitmap,
    val log: Map<String, Any>,
) {
    companion object
}
