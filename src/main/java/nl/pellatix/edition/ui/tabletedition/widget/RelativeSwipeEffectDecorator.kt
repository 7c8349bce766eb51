package nl.pellatix.edition.ui.tabletedition.widget

import android.graphics.Canvas
import android.view.View

/**
 * Draws over the edition pages while they are swiped (the section indicators), on the canvas of
 * the view it is set relative to, and redraws that view on invalidate. Written from its callers
 * (FeatureManagerImpl, EditionBindingModel, SwipeEffectDecoratorLayer).
 */
abstract class RelativeSwipeEffectDecorator {
    private var view: View? = null

    abstract fun drawViewDecorations(canvas: Canvas)

    fun setRelativeTo(view: View) {
        this.view = view
    }

    fun invalidate() {
        view?.invalidate()
    }
}
