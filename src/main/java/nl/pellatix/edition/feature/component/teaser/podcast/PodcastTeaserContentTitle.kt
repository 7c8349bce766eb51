/*
 * Draws a podcast teaser's title with a style and line limit chosen by the section type. It shows
 * nothing when the title value is null. Each section type has its own podcast title style, scaled
 * by applyTeaserFontScaling, and a given color replaces the style's color. Both when expressions
 * list every SectionType with no else branch, so a new SectionType value fails to compile until
 * both cover it.
 */
package nl.pellatix.edition.feature.component.teaser.podcast

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import nl.pellatix.edition.feature.component.teaser.applyTeaserFontScaling
import nl.pellatix.edition.feature.component.teaser.toPodcastTeaserTitleString
import nl.pellatix.edition.teasers.domain.model.sections.SectionType
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserTitleElement
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.ui.compose.LegacyAppTheme

@Composable
fun PodcastTeaserContentTitle(
    modifier: Modifier,
    item: TeaserTitleElement,
    sectionType: SectionType,
    color: Color?,
) {
    item.value?.let {
        val textStyle = when (sectionType) {
            // The font scaling runs first. The color override is then applied to the scaled style,
            // so scaling cannot undo it.
            SectionType.DEFAULT -> LegacyAppTheme.typography.podcastTeaser.titleDefault.applyTeaserFontScaling(sectionType).let { scaled ->
                scaled.copy(
                    color = color ?: scaled.color,
                )
            }

            SectionType.SWIM_LANE_SQUARE -> LegacyAppTheme.typography.podcastTeaser.titleSquare.applyTeaserFontScaling(sectionType).let { scaled ->
                scaled.copy(
                    color = color ?: scaled.color,
                )
            }

            SectionType.SWIM_LANE_RECTANGLE -> LegacyAppTheme.typography.podcastTeaser.titleRectangle.applyTeaserFontScaling(sectionType).let { scaled ->
                scaled.copy(
                    color = color ?: scaled.color,
                )
            }
        }

        val maxLines = when (sectionType) {
            // Default sections never cut the title, because Integer.MAX_VALUE removes any
            // practical line limit.
            SectionType.DEFAULT -> Integer.MAX_VALUE
            SectionType.SWIM_LANE_SQUARE -> 2
            // The rectangle limit comes from the theme dimensions rather than a fixed number.
            SectionType.SWIM_LANE_RECTANGLE -> AppTheme.dimensions.podcastTeaserSwimlaneRectangleMaxLines
        }

        // lineHeight repeats the scaled style's own value, and the title text goes through
        // toPodcastTeaserTitleString before display.
        Text(
            text = it.toPodcastTeaserTitleString(),
            modifier = modifier.fillMaxWidth(),
            lineHeight = textStyle.lineHeight,
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines,
            style = textStyle
        )
    }
}
