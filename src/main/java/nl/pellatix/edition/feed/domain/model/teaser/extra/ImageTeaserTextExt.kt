/*
 * Turns an image teaser's text settings into view styling: a vertical background gradient built
 * from the teaser's RGBA color, and a Compose TextAlign from a title's alignment string. The
 * gradient's direction and color stops both follow the vertical alignment of the text position.
 */
package nl.pellatix.edition.feed.domain.model.teaser.extra

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.style.TextAlign

import nl.pellatix.bffsharedmobile.FeedItemModifier.BackgroundType.GradientStop
import nl.pellatix.bffsharedmobile.FeedItemModifier.NightModeAwareColor
import nl.pellatix.bffsharedmobile.argbToUInt
import nl.pellatix.edition.feed.domain.model.teaser.element.TeaserTitleElement
import nl.pellatix.edition.feed.utils.AndroidViewModifier

private fun backgroundGradientOffset(
    topStartX: Float = 0f,
    topStartY: Float = 0f,
    bottomEndX: Float = 0f,
    bottomEndY: Float = 0f,
) = Offset(topStartX, topStartY) to Offset(bottomEndX, bottomEndY)

val ImageTeaserText.backgroundGradient: AndroidViewModifier.BackgroundDefinition.Gradient?
    get() {
        // Without a color there is nothing to draw, so callers get null instead of a gradient.
        if (gradientColorRgba == null) return null
        // Each channel is scaled by 255 and truncated, so 0.5 becomes 127 rather than 128.
        val alpha = (gradientColorRgba.alpha * 255.0).toInt() // 0x00 - 0xFF
        val red = (gradientColorRgba.red * 255.0).toInt()
        val green = (gradientColorRgba.green * 255.0).toInt()
        val blue = (gradientColorRgba.blue * 255.0).toInt()
        val mainColor = argbToUInt(alpha, red, green, blue)
        // Same color, fully transparent
        val altColor = Color.argb(mainColor).withAlpha(0u)

        val verticalAlignment = position.verticalAlignment
        // Center and EndOrBottom run from infinite Y to the origin, while StartOrTop runs the
        // other way, so the opaque first stop sits at the start end.
        val offsetStartEnd = when (verticalAlignment) {
            ContentAlignment.Center,
            ContentAlignment.EndOrBottom,
            -> backgroundGradientOffset(topStartY = Float.POSITIVE_INFINITY)
            ContentAlignment.StartOrTop -> backgroundGradientOffset(bottomEndY = Float.POSITIVE_INFINITY)
        }
        val gradientColorStops = when (verticalAlignment) {
            // Center fades in from transparent, stays solid from 0.28 to 0.72, then fades out;
            // other alignments fade once from solid to transparent.
            ContentAlignment.Center -> listOf(
                GradientStop(NightModeAwareColor(altColor), 0f),
                GradientStop(NightModeAwareColor(mainColor), 0.28f),
                GradientStop(NightModeAwareColor(mainColor), 0.72f),
                GradientStop(NightModeAwareColor(altColor), 1f),
            )
            else -> listOf(
                GradientStop(NightModeAwareColor(mainColor), 0f),
                GradientStop(NightModeAwareColor(altColor), 1f),
            )
        }

        // GradientStop holds color and location, which are re-paired here as location first, then
        // color.
        return AndroidViewModifier.BackgroundDefinition.Gradient(
            startOffset = offsetStartEnd.first,
            endOffset = offsetStartEnd.second,
            _colorStops = gradientColorStops.map { it.location to it.color },
        )
    }

/**
 * A null title has no alignment, so it aligns to Start.
 */
fun TeaserTitleElement?.textAlignment() = this?.alignment.textAlignment()
/**
 * Matching ignores case, and null or any other value, for example "justify", falls back to Start.
 */
fun String?.textAlignment(): TextAlign = when (this?.uppercase()) {
    "LEFT" -> TextAlign.Start
    "CENTER" -> TextAlign.Center
    "RIGHT" -> TextAlign.End
    else -> TextAlign.Start
}
