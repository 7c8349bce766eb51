/*
 * Renders a podcast teaser's label and sublabel as one styled text in a full-width, top-aligned
 * row. Each part gets its own theme span tinted with contentColor. A separator joins the two parts
 * only when both are present. When both are null or blank, the row is still laid out but contains
 * no text.
 */
package nl.pellatix.edition.feed.ui.view.teasers.podcast

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import nl.pellatix.edition.feed.domain.model.SectionType
import nl.pellatix.edition.feed.domain.model.teaser.element.TeaserLabelElement
import nl.pellatix.edition.feature.component.teaser.toPodcastTeaserLabelString
import nl.pellatix.edition.feature.component.teaser.toPodcastTeaserSublabelString
import nl.pellatix.ui.compose.AppTheme

@Composable
fun PodcastTeaserContentLabelAndSubLabel(
    modifier: Modifier,
    item: TeaserLabelElement,
    sectionType: SectionType,
    contentColor: Color,
) {
    // Because softWrap is false, the text never wraps on its own and only the "\n" separator
    // starts a second line, so the limit of two matches label plus sublabel in rectangle swim
    // lanes; overflow is cut with an ellipsis.
    val maxLines = 2
    // toSpanStyle keeps no paragraph attributes such as line height, so one fixed line height is
    // set for the whole text here.
    val lineHeight = 16.sp

    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top
    ) {
        // Skips building an empty string when neither part has visible content.
        if (!item.label.isNullOrBlank() || !item.subLabel.isNullOrBlank()) {
            val builder = AnnotatedString.Builder()
            // The label goes first so the sublabel's separator can follow it.
            if (!item.label.isNullOrBlank()) {
                builder.withStyle(
                    AppTheme.typography.podcastTeaser.label.toSpanStyle().copy(
                        color = contentColor
                    )
                ) {
                    append(item.label.toPodcastTeaserLabelString())
                }
            }

            if (!item.subLabel.isNullOrBlank()) {
                builder.withStyle(
                    AppTheme.typography.podcastTeaser.sublabel.toSpanStyle()
                        .copy(color = contentColor)
                ) {
                    // The separator sits inside the sublabel span, so it takes the sublabel style
                    // and appears only after a label. Rectangle swim lanes put the sublabel on a
                    // second line; other types keep it on the label's line.
                    if (!item.label.isNullOrBlank()) append(
                        when (sectionType) {
                            SectionType.SWIM_LANE_RECTANGLE -> "\n"
                            else -> " "
                        }
                    )
                    append(item.subLabel.toPodcastTeaserSublabelString())
                }
            }

            // Example: label L and sublabel S become "L\nS" in a rectangle swim lane and "L S"
            // elsewhere, while a sublabel alone yields just "S" with no separator.
            val string = builder.toAnnotatedString()
            Text(
                text = string,
                lineHeight = lineHeight,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = maxLines
            )
        }
    }
}
