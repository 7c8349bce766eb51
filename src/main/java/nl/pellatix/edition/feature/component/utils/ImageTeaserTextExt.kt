/*
 * Turns image-teaser text settings into Compose layout values: a background gradient built from
 * the optional gradient color and the text's vertical position, and mappings from position strings
 * or PositionAlignment values to TextAlign and horizontal Arrangement. Unknown or null inputs
 * always fall back to start alignment.
 */
package nl.pellatix.edition.feature.component.utils

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.style.TextAlign
import nl.pellatix.bffsharedmobile.FeedItemModifier.BackgroundType.GradientStop
import nl.pellatix.bffsharedmobile.FeedItemModifier.NightModeAwareColor
import nl.pellatix.bffsharedmobile.argbToUInt
import nl.pellatix.edition.feed.domain.model.teaser.extra.Color
import nl.pellatix.edition.feed.domain.model.teaser.extra.ContentAlignment
import nl.pellatix.edition.teasers.domain.model.teasers.extra.ImageTeaserText
import nl.pellatix.edition.teasers.domain.model.teasers.extra.PositionAlignment

val ImageTeaserText.backgroundGradient: AndroidViewModifier.BackgroundDefinition.Gradient?
    get() {
        fun offset(
            startX: Float = 0f,
            startY: Float = 0f,
            endX: Float = 0f,
            endY: Float = 0f
        ): Pair<Offset, Offset> {
            return Offset(startX, startY) to Offset(endX, endY)
        }

        // Returns null when no gradient color is set. Channels in 0..1 are scaled to 0..255 and
        // truncated, so 0.5 becomes 127.
        return gradientColorRgba?.let { rgba ->
            val color = argbToUInt(
                alpha = (rgba.alpha * 255).toInt(),
                red = (rgba.red   * 255).toInt(),
                green = (rgba.green * 255).toInt(),
                blue = (rgba.blue  * 255).toInt()
            )
            // This is the faded end used by every stop list below.
            val transparent = Color.argb(color).withAlpha(0u)
            val vertical = getVerticalContentAlignment(position)
            // In a Compose linear gradient an infinite coordinate means the far edge, so centered
            // and bottom text fade from the bottom upward and top text from the top downward; X
            // stays 0, keeping the gradient vertical.
            val (offsetStart, offsetEnd) = when (vertical) {
                ContentAlignment.Center -> offset(startY = Float.POSITIVE_INFINITY)
                ContentAlignment.EndOrBottom -> offset(startY = Float.POSITIVE_INFINITY)
                ContentAlignment.StartOrTop -> offset(endY = Float.POSITIVE_INFINITY)
            }
            // Centered text gets a band that is solid from 0.28 to 0.72 and transparent at both
            // ends; other positions are solid at the start offset and transparent at 1. Stops are
            // flattened to (location, color) pairs.
            val colors = when (vertical) {
                ContentAlignment.Center ->
                    listOf(
                        GradientStop(NightModeAwareColor(transparent), 0f),
                        GradientStop(NightModeAwareColor(color), 0.28f),
                        GradientStop(NightModeAwareColor(color), 0.72f),
                        GradientStop(NightModeAwareColor(transparent), 1f)
                    )

                else -> listOf(
                    GradientStop(NightModeAwareColor(color), 0f),
                    GradientStop(NightModeAwareColor(transparent), 1f),
                )
            }.map { it.location to it.color }

            AndroidViewModifier.BackgroundDefinition.Gradient(
                startOffset = offsetStart,
                endOffset = offsetEnd,
                _colorStops = colors
            )
        }
    }

/**
 * Case-insensitive, so "right" and "Right" both give End; null or unknown strings give Start.
 */
fun String?.toTextAlign(): TextAlign {
    return when (this?.uppercase()) {
        "LEFT" -> TextAlign.Start
        "CENTER" -> TextAlign.Center
        "RIGHT" -> TextAlign.End
        else -> TextAlign.Start
    }
}

internal fun String?.toHorizontalArrangement(): Arrangement.Horizontal {
    return when (this?.uppercase()) {
        "LEFT" -> Arrangement.Start
        "CENTER" -> Arrangement.Center
        "RIGHT" -> Arrangement.End
        else -> Arrangement.Start
    }
}

internal fun PositionAlignment?.toHorizontalArrangement(): Arrangement.Horizontal {
    return when (this) {
        PositionAlignment.Left -> Arrangement.Start
        PositionAlignment.Center -> Arrangement.Center
        PositionAlignment.Right -> Arrangement.End
        else -> Arrangement.Start
    }
}

/**
 * Matches toHorizontalArrangement case for case, so text alignment and row arrangement agree; null
 * gives Start.
 */
internal fun PositionAlignment?.toTextAlign(): TextAlign {
    return when (this) {
        PositionAlignment.Left -> TextAlign.Start
        PositionAlignment.Center -> TextAlign.Center
        PositionAlignment.Right -> TextAlign.End
        else -> TextAlign.Start
    }
}
