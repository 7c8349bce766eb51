package com.pellatix.videoplayer.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * A layout that resizes its child according to aspect ratio modes.
 */
class AspectRatioFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    var aspectRatio: Float = 0f
        /**
         * Set's the aspect ratio of the frame layout.
         *
         * @param widthHeightRatio The width to height ratio.
         */
        set(widthHeightRatio) {
            // Relayout only on an actual change, avoiding needless measure passes.
            if (this.aspectRatio != widthHeightRatio) {
                field = widthHeightRatio
                requestLayout()
            }
        }

    var resizeMode: Int = 0
        /**
         * Set's the resize mode controlling how the player should utilize the allotted space.
         * 1 keeps the width, 2 keeps the height, 3 keeps the measured size, 4 zooms and
         * any other value fits the content inside the measured size.
         *
         * @param resizeMode the resize mode
         */
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
            }
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Ask children to measure themselves and compute the size of this container
        // based on the sizes of its children.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Zero means unset; returning here also keeps the divisions below from dividing by zero.
        if (aspectRatio == 0f) {
            // Aspect ratio not set.
            return
        }

        var width = measuredWidth
        var height = measuredHeight

        // Apply aspect ratio from the video.
        val viewAspectRatio = width.toFloat() / height.toFloat()
        // Positive when the content is wider than the view. E.g. ratio 16/9 in 1000x1000 gives
        // 1.778 / 1.0 - 1 = 0.778, so the default branch sets height to 562.
        val aspectDeformation = aspectRatio / viewAspectRatio - 1
        // Mode 4 always rescales, even inside the 1% tolerance.
        if (Math.abs(aspectDeformation) <= 0.01f
                && resizeMode != 4) {
            // We're within the allowed tolerance.
            return
        }
        when (resizeMode) {
            1 -> {
                // Width is fixed; adjust height to match the video's pixel aspect ratio.
                height = (width / aspectRatio).toInt()
            }
            2 -> {
                // Height is fixed; adjust width to match the video's pixel aspect ratio.
                width = (height * aspectRatio).toInt()
            }
            3 -> {
                // Keep the measured size.
            }
            4 -> {
                // Zoom: e.g. ratio 16/9 in 1000x400 gives scaledWidth 711; scale 1.406 brings
                // width back to about 1000 and height to 562, beyond the measured 400. Otherwise
                // width grows to scaledWidth.
                val scaledWidth = (aspectRatio * height).toInt()
                if (scaledWidth < width) {
                    // Scale up both dimensions so the width fills the measured width.
                    val scale = width.toFloat() / scaledWidth.toFloat()
                    width = (scaledWidth * scale).toInt()
                    height = (height * scale).toInt()
                } else {
                    width = scaledWidth
                }
            }
            else -> if (aspectDeformation > 0) {
                // Width is the constraining dimension relative to the video dimension.
                // Adjust height to match the video's pixel aspect ratio.
                height = (width / aspectRatio).toInt()
            } else {
                // Height is the constraining dimension relative to the video dimension.
                // Adjust width to match the video's pixel aspect ratio.
                width = (height * aspectRatio).toInt()
            }
        }
        // Measure again with EXACTLY specs so children get the adjusted size.
        super.onMeasure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
    }

    companion object
}
