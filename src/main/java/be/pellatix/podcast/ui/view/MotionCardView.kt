/*
 * A CardView whose corner radius is set in dp. It ignores any change of 0.5 or less from the last
 * applied value, and the initial -1 lets the first non-negative value through.
 */
package be.pellatix.podcast.ui.view

import android.content.Context
import android.util.AttributeSet

import androidx.cardview.widget.CardView

import be.pellatix.podcast.extensions.dp

import kotlin.math.abs

class MotionCardView(context: Context, attributeSet: AttributeSet?) : CardView(context, attributeSet) {
    var previousRadius = -1.0f

    fun setRadiusDp(value: Float) {
        if (abs(previousRadius - value) > 0.5) {
            previousRadius = value
            this.radius = value.dp(context)
        }
    }
}
