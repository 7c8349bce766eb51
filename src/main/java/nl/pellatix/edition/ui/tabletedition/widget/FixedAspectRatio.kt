package nl.pellatix.edition.ui.tabletedition.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.getSize
import android.view.View.MeasureSpec.makeMeasureSpec
import android.widget.FrameLayout

import nl.pellatix.edition.R

/**
 * A FrameLayout that, while fixedAspect is set, derives its width from its height at a fixed aspect ratio.
 */
internal class FixedAspectRatio(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    var fixedAspect: Boolean = true
        set(value) {
            field = value
            invalidate()
        }

    init {
        initAttr(context, attrs, 0)
    }

    private fun initAttr(context: Context, attrs: AttributeSet, defStyleAttr: Int) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.FixedAspectRatio, defStyleAttr, 0)
        // When the attribute is absent, the current value (true) is kept.
        fixedAspect = typedArray.getBoolean(R.styleable.FixedAspectRatio_fixedAspect, fixedAspect)
        typedArray.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (fixedAspect) {
            // Only the size of the height spec is used, whatever its mode. Both dimensions are
            // then forced EXACTLY, so children measure against that fixed box.
            val height = getSize(heightMeasureSpec)
            val width = getFixedWidth(height)

            super.onMeasure(
                makeMeasureSpec(width, EXACTLY),
                makeMeasureSpec(height, EXACTLY))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
