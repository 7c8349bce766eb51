/*
 * Lays out one row for a podcast teaser: a tinted play-button image, then a one-line label with a
 * length text and, when known, the duration. The section type picks the button size. An optional
 * controls color, when given, replaces both the theme button tint and the theme label color, so
 * the two controls match.
 */
package nl.pellatix.edition.feature.component.teaser.podcast

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.feature.component.teaser.toPodcastTeaserPodcastLenghtStyle
import nl.pellatix.edition.teaser.R
import nl.pellatix.edition.teasers.domain.model.sections.SectionType
import nl.pellatix.edition.ui.components.modifier.bounceEffect
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.ui.compose.LegacyAppTheme

@Composable
fun PodcastTeaserButtonContainerView(
    modifier: Modifier,
    duration: String?,
    sectionType: SectionType,
    bounceEffectEnabled: Boolean,
    controlsColor: Color?,
) {
    // Because this when is used as a value, it must cover every SectionType. DEFAULT and
    // SWIM_LANE_SQUARE share one size and only SWIM_LANE_RECTANGLE has its own, each resolved for
    // the current screen size.
    val playButtonSize = when (sectionType) {
        SectionType.DEFAULT -> AppTheme.dimensions.podcastTeaserPlayButtonSize.get(AppTheme.size)
        SectionType.SWIM_LANE_SQUARE -> AppTheme.dimensions.podcastTeaserPlayButtonSize.get(AppTheme.size)
        SectionType.SWIM_LANE_RECTANGLE -> AppTheme.dimensions.podcastTeaserSwimlaneRectanglePlayButtonSize.get(AppTheme.size)
    }

    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The theme button color is only a fallback, and a non-null controlsColor wins here and
        // again for the label color below.
        val tint = controlsColor ?: LegacyAppTheme.colors.podcastTeaserButtonColor

        Image(
            painter = painterResource(id = R.drawable.podcast_play_button),
            contentDescription = "podcast play button",
            modifier = Modifier
                .size(playButtonSize)
                .bounceEffect(bounceEffectEnabled),
            contentScale = ContentScale.FillBounds,
            colorFilter = ColorFilter.tint(tint),
        )

        // The label is the length text, then, if duration is set, the divider, a space and the
        // duration. For duration "12:30" it ends in the divider, a space and "12:30", and with a
        // null duration only the length text shows.
        val lengthText = buildAnnotatedString {
            val divider = stringResource(id = R.string.PodcastTeaser_playButton_text_divider)
            append(
                stringResource(id = R.string.PodcastTeaser_playButton_length_text).toPodcastTeaserPodcastLenghtStyle(),
            )
            duration?.let {
                append("$divider $duration".toPodcastTeaserPodcastLenghtStyle())
            }
        }

        val lenghtTextStyle = LegacyAppTheme.typography.podcastTeaser.lengthText

        // The label is held to one line with an ellipsis, so a long duration is cut off rather
        // than growing the row.
        Text(
            modifier = Modifier
                .padding(start = 8.dp)
                .fillMaxWidth()
                .align(Alignment.CenterVertically),
            text = lengthText,
            lineHeight = lenghtTextStyle.lineHeight,
            color = controlsColor ?: lenghtTextStyle.color,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = lenghtTextStyle,
        )
    }
}
