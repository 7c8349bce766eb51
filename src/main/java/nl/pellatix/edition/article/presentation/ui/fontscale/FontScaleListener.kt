/*
 * Defines a callback that receives the font scale when the font scale view is dismissed, plus one
 * that ignores it.
 */
package nl.pellatix.edition.article.presentation.ui.fontscale

internal interface FontScaleListener {
    fun onFontScaleViewDismissed(fontScale: Float)
}

internal val noOpFontScaleListener = object : FontScaleListener {
    override fun onFontScaleViewDismissed(fontScale: Float) {
        //no-op
    }
}
