/*
 * Renders a podcast teaser's bottom row: a tinted play icon followed by a single line of text with
 * a fixed label and, if known, the episode length. The icon size depends on the section type, and
 * the icon's bounce follows the container's pressed state, so the press is handled by the caller.
 */
package nl.pellatix.edition.feed.ui.view.teasers.podcast

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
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
import androidx.compose.ui.unit.sp
import nl.pellatix.edition.feed.R
import nl.pellatix.edition.feed.domain.model.SectionType
import nl.pellatix.edition.feature.component.teaser.toPodcastTeaserPodcastLenghtStyle
import nl.pellatix.edition.feed.utils.bounceEffect
import nl.pellatix.ui.compose.AppTheme

/**
 * Takes both colors from the caller, so each teaser variant can theme the row without changing
 * this view.
 */
@Composable
fun PodcastTeaserButtonContainerView(
    modifier: Modifier,
    length: String?,
    sectionType: SectionType,
    isContainerPressed: Boolean,
    buttonColor: Color,
    contentColor: Color,
) {
    // Swim-lane rectangles get the smaller 32.dp icon. The `when` has no `else`, so adding a
    // SectionType value will not compile until it is given a size here.
    val buttonIconSize = when (sectionType) {
        SectionType.DEFAULT -> 40.dp
        SectionType.SWIM_LANE_SQUARE -> 40.dp
        SectionType.SWIM_LANE_RECTANGLE -> 32.dp
    }

    Row(
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The drawable is scaled to fill the square size and recolored with `buttonColor`, so its
        // own colors are replaced by the tint.
        Image(
            painter = painterResource(id = R.drawable.podcast_play_button),
            contentDescription = "podcast play button",
            modifier = Modifier
                .size(buttonIconSize)
                .bounceEffect(isContainerPressed),
            contentScale = ContentScale.FillBounds,
            colorFilter = ColorFilter.tint(buttonColor)
        )

        // The text is built as the label, then the divider and the length. When `length` is null,
        // only the label is shown, with no trailing divider. Each piece gets the same styling
        // extension.
        val formattedLengthPlay = buildAnnotatedString {
            val dot = stringResource(R.string.PodcastTeaser_playButton_text_divider)
            append(stringResource(id = R.string.PodcastTeaser_playButton_length_text).toPodcastTeaserPodcastLenghtStyle())
            length?.let {
                append("$dot $length".toPodcastTeaserPodcastLenghtStyle())
            }
        }

        // The 8.dp start padding separates the text from the icon. With one line and an ellipsis,
        // a long length is cut off instead of wrapping.
        Text(
            modifier = Modifier
                .padding(start = 8.dp)
                .fillMaxWidth()
                .align(Alignment.CenterVertically),
            color = contentColor,
            text = formattedLengthPlay,
            lineHeight = 11.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.podcastTeaser.lengthText
        )
    }
}
