/*
 * Converts between pixels and dp using the system display density. The Int version rounds to the
 * nearest whole dp.
 */
package nl.pellatix.common.extensions

import android.content.res.Resources

import kotlin.math.roundToInt

fun Float.toDp(): Float = this / Resources.getSystem().displayMetrics.density
fun Float.toPx(): Float = this * Resources.getSystem().displayMetrics.density
fun Int.toDp(): Int = (this / Resources.getSystem().displayMetrics.density).roundToInt()
