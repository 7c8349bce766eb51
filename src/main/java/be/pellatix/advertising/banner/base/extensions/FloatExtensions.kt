/*
 * Rounds a float to the given number of decimals; for example, 1.236f rounded to 2 gives 1.24.
 */
package be.pellatix.advertising.banner.base.extensions

import kotlin.math.pow

internal fun Float.roundToDecimals(number: Int): Double {
    return (Math.round(this * 10.0.pow(number)) / 10.0.pow(number))
}
