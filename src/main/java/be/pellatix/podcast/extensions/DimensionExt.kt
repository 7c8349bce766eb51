package be.pellatix.podcast.extensions

import android.content.Context
import android.util.TypedValue

/**
 * These density-independent pixels in pixels.
 */
fun Float.dp(context: Context): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, context.resources.displayMetrics)

/**
 * These density-independent pixels in whole pixels.
 */
fun Int.dp(context: Context): Int = toFloat().dp(context).toInt()
