/*
 * Holds the content and styling for one coachmark: an optional prefix, the required message and
 * dismiss-icon description, light/dark color pairs, a text style and a width. Equality, hashing
 * and the string form are written by hand over all nine properties, so two instances built from
 * equal values compare equal, as a data class would.
 */
package nl.pellatix.edition.ui.components.widget.coachmark

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.ViewDataString

/**
 * Only message and dismissIconContentDescription lack defaults. Each color pairs a light and a
 * dark palette entry. The default text style is built anew by getDefaultCoachmarkTextStyle on
 * every construction.
 */
class CoachmarkViewData(
    val prefix: ViewDataString? = null,
    val message: ViewDataString,
    val backgroundColor: RawColor = RawColor(light = AppLightColors.neutral_100, dark = AppDarkColors.neutral_400),
    val foregroundColor: RawColor = RawColor(light = AppLightColors.neutral_1000, dark = AppDarkColors.neutral_1000),
    val borderColor: RawColor = RawColor(light = AppLightColors.neutral_600, dark = AppDarkColors.neutral_600),
    val coachmarkTextStyle: TextStyle = getDefaultCoachmarkTextStyle(),
    val coachmarkWidth: Dp = 242.dp,
    val dismissIconContentDescription: ViewDataString,
    val onCoachmarkDismissedFeedback: ViewDataString? = null
) {
    /**
     * Checks identity first, then every property in declaration order, and returns false at the
     * first mismatch. A property added to the constructor must also be added here and in hashCode
     * to keep the two consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CoachmarkViewData) return false

        if (prefix != other.prefix) return false
        if (message != other.message) return false
        if (backgroundColor != other.backgroundColor) return false
        if (foregroundColor != other.foregroundColor) return false
        if (borderColor != other.borderColor) return false
        if (coachmarkTextStyle != other.coachmarkTextStyle) return false
        if (coachmarkWidth != other.coachmarkWidth) return false
        if (dismissIconContentDescription != other.dismissIconContentDescription) return false
        if (onCoachmarkDismissedFeedback != other.onCoachmarkDismissedFeedback) return false

        return true
    }

    override fun hashCode(): Int {
        // A null prefix or null feedback contributes 0. Each later property is folded in as 31
        // times the running value plus its hash, so with a null prefix the second step yields just
        // the message's hash.
        var result = prefix?.hashCode() ?: 0
        result = 31 * result + message.hashCode()
        result = 31 * result + backgroundColor.hashCode()
        result = 31 * result + foregroundColor.hashCode()
        result = 31 * result + borderColor.hashCode()
        result = 31 * result + coachmarkTextStyle.hashCode()
        result = 31 * result + coachmarkWidth.hashCode()
        result = 31 * result + dismissIconContentDescription.hashCode()
        result = 31 * result + (onCoachmarkDismissedFeedback?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CoachmarkViewData(prefix=$prefix, message=$message, backgroundColor=$backgroundColor, foregroundColor=$foregroundColor, borderColor=$borderColor, coachmarkTextStyle=$coachmarkTextStyle, coachmarkWidth=$coachmarkWidth, dismissIconContentDescription=$dismissIconContentDescription, onCoachmarkDismissedFeedback=$onCoachmarkDismissedFeedback)"
    }
}
