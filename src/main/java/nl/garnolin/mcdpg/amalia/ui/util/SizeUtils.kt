package nl.garnolin.mcdpg.amalia.ui.util

import android.content.Context
import kotlin.math.roundToInt

/**
 * Converts sizes between dp and pixels (written from its callers: the morphing button's corners, the React Native
 * podcast views' heights).
 */
object SizeUtils {

    fun dp2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density).roundToInt()
}
