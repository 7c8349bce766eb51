package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.util

import android.graphics.Bitmap

/**
 * Given by the host app to see the screenshots the game verifier takes (debug builds).
 */
public interface AmaliaDebugBitmapLogger {
    public fun logBitmap(title: String, message: String, bitmap: Bitmap)
}
