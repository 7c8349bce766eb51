package nl.pellatix.edition.ui.tabletedition.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

/**
 * A view over the edition pages on which the swipe effect decorators draw. Written from its
 * caller (ActivityEditionViewerBindingImpl, through DataBindingAdapters.sendSwipesTo).
 */
class SwipeEffectDecoratorLayer(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var decorators: List<RelativeSwipeEffectDecorator> = emptyList()
        set(value) {
            field = value
            value.forEach { it.setRelativeTo(this) }
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        decorators.forEach { it.drawViewDecorations(canvas) }
    }
}
