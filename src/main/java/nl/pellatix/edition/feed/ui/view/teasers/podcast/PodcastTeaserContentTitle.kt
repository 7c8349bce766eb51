/*
 * Shows a podcast teaser's title as one full-width Text, choosing the typography and line limit by
 * section type and tinting it with contentColor. Nothing is drawn when the title value is null.
 */
package nl.pellatix.edition.feed.ui.view.teasers.podcast

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import nl.pellatix.edition.feed.domain.model.SectionType
import nl.pellatix.edition.feed.domain.model.teaser.element.TeaserTitleElement
import nl.pellatix.edition.feature.component.teaser.toPodcastTeaserTitleString
import nl.pellatix.ui.compose.AppTheme

@Composable
fun PodcastTeaserContentTitle(
    modifier: Modifier,
    item: TeaserTitleElement,
    sectionType: SectionType,
    contentColor: Color,
) {
    val value = item.value
    if (value != null) {

        // With no else branch, this when must cover every SectionType, so adding an entry fails to
        // compile until it gets a style here and a limit below.
        val textStyle = when (sectionType) {
            SectionType.DEFAULT -> AppTheme.typography.podcastTeaser.titleDefault
            SectionType.SWIM_LANE_SQUARE -> AppTheme.typography.podcastTeaser.titleSquare
            SectionType.SWIM_LANE_RECTANGLE -> AppTheme.typography.podcastTeaser.titleRectangle
        }.copy(color = contentColor)

        // softWrap is false, so these limits count only explicit line breaks in the title: DEFAULT
        // is unlimited, square lanes stop at 2, and rectangle lanes take their limit from the
        // theme dimensions.
        val maxLines = when (sectionType) {
            SectionType.DEFAULT -> Int.MAX_VALUE
            SectionType.SWIM_LANE_SQUARE -> 2
            SectionType.SWIM_LANE_RECTANGLE -> AppTheme.dimensions.podcastTeaserSwimlaneRectangleMaxLines
        }

        // The line height is passed from the same chosen style.
        Text(
            modifier = modifier.fillMaxWidth(),
            text = value.toPodcastTeaserTitleString(),
            style = textStyle,
            lineHeight = textStyle.lineHeight,
            maxLines = maxLines,
            overflow = TextOverflow.Ellipsis,
            softWrap = false
        )
    }
}
