/*
 * Turns a game status record into typed end-user text. A non-null rank wins over the value;
 * otherwise the value's kind picks time, attempts or points formatting. Each path returns a
 * variant of the sealed Text hierarchy, so callers can choose singular or plural wording. Only
 * fractional points use the injected settings, which supply the locale for the decimal separator.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util.text

import java.math.BigDecimal
import java.math.RoundingMode

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameStatusData
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

class GameStatusDataTextFormatter(private val sdkSettings: AmaliaSdkSettings) {

    /**
     * Represents a textual representation of a [GameStatusData.Value], intended for end user
     */
    sealed interface Text {

        data class TimeInMMSS(val mmss: String) : Text
        data class Rank(val rank: String) : Text

        sealed interface Attempts : Text {
            data class Plural(val attemptsCount: String) : Attempts
            data class Singular(val attemptCount: String) : Attempts
        }

        sealed interface Points : Text {
            data class Plural(val pointsCount: String) : Points
            data class Singular(val pointCount: String) : Points
        }
    }

    fun format(data: GameStatusData): Text = when {
        data.rank != null -> Text.Rank(data.rank)
        else -> when (val value = data.value) {
            is GameStatusData.Value.Milliseconds -> formatAsMMSS(value.milliseconds)
            is GameStatusData.Value.Attempts -> formatAttempts(value.attempts)
            is GameStatusData.Value.Points -> formatPoints(value.points)
        }
    }

    /**
     * Only exactly 1 is singular, so 0 and negative counts fall to the plural variant.
     */
    fun formatAttempts(attempts: Int): Text = when (attempts) {
        1 -> Text.Attempts.Singular(attemptCount = "1")
        else -> Text.Attempts.Plural(attemptsCount = attempts.toString())
    }

    /**
     * Truncates to whole seconds and does not cap minutes at 59, so 3725000 ms gives "62:05" and
     * -1500 ms gives "-0:01".
     */
    fun formatAsMMSS(milliseconds: Long): Text {
        val minusString = if (milliseconds < 0) "-" else ""
        val totalPlaytimeSeconds = Math.abs(milliseconds) / 1000
        val amountOfMinutes = totalPlaytimeSeconds / 60
        val amountOfSeconds = totalPlaytimeSeconds % 60
        // Seconds are always 0 to 59 here, so only single digits need the leading zero.
        val secondsStringRepresentation = when (amountOfSeconds) {
            in 0..9 -> "0$amountOfSeconds"
            else -> amountOfSeconds.toString()
        }

        return Text.TimeInMMSS(mmss = "$minusString$amountOfMinutes:$secondsStringRepresentation")
    }

    /**
     * Fractional values are first rounded to two places: 0.999 becomes 1.00 and recurses to
     * Singular "1", 2.999 recurses to Plural "3", and 2.5 formats as "2.50" and then trims to
     * "2.5".
     */
    fun formatPoints(points: BigDecimal): Text = when {
        // compareTo ignores the scale, so 1.0 and 1.00 count as one as well
        points.compareTo(BigDecimal.ONE) == 0 -> Text.Points.Singular(
            pointCount = "1"
        )

        else -> when {
            // Whole values of any scale, such as 5.000, land here and print as 5.
            points.remainder(BigDecimal.ONE).signum() == 0 -> Text.Points.Plural(
                // Beware of scientific notation, whole numbers are shown without fraction digits
                pointsCount = points.setScale(0, RoundingMode.DOWN).toString()
            )

            else -> points.setScale(2, RoundingMode.HALF_UP).let { rounded ->
                // A value that rounds to a whole number is formatted as that whole number
                if (rounded.remainder(BigDecimal.ONE).signum() == 0) formatPoints(rounded)
                else Text.Points.Plural(
                    // Show a maximum of 2 fraction digits, without trailing zeros
                    pointsCount = String.format(sdkSettings.formatLocale, "%.2f", points).trimEnd('0')
                )
            }
        }
    }

    companion object
}
