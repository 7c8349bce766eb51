package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.webkit.WebView

/**
 * Draws what the web view shows now into a new bitmap of its size (at least 1x1).
 */
internal fun WebView.capture(): Bitmap {
    val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    draw(Canvas(bitmap))
    return bitmap
}
