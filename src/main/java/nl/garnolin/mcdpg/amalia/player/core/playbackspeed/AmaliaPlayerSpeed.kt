/*
 * Wraps a playback speed float and formats it as text with at most one decimal, for example 1.5f
 * as "1.5" and 2.0f as "2".
 */
package nl.garnolin.mcdpg.amalia.player.core.playbackspeed

import java.text.DecimalFormat

@JvmInline
value class AmaliaPlayerSpeed(
    val value: Float
) {
    /**
     * A new formatter is built on each call, using the default locale's decimal separator.
     */
    fun format(): String {
        val df = DecimalFormat()
        df.isGroupingUsed = false
        df.minimumFractionDigits = 0
        df.maximumFractionDigits = 1
        df.isDecimalSeparatorAlwaysShown = false

        return df.format(value)
    }
}
