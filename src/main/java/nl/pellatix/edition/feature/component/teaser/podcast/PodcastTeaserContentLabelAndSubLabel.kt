/*
 * Draws a podcast teaser's label and sublabel as one styled text block inside a full-width row.
 * Each part is shown only when it is non-blank and is styled with its own podcast teaser
 * typography. When a color is given, it replaces the theme color of both parts. The section type
 * only decides which separator goes between the two parts.
 */
package nl.pellatix.edition.feature.component.teaser.podcast

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import nl.pellatix.edition.feature.component.teaser.toPodcastTeaserLabelString
import nl.pellatix.edition.feature.component.teaser.toPodcastTeaserSublabelString
import nl.pellatix.edition.teasers.domain.model.sections.SectionType
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserLabelElement
import nl.pellatix.ui.compose.LegacyAppTheme

@Composable
fun PodcastTeaserContentLabelAndSubLabel(
    modifier: Modifier,
    item: TeaserLabelElement,
    sectionType: SectionType,
    color: Color?,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        val label = item.label
        val subLabel = item.subLabel
        // When both parts are null or blank, no Text is emitted and the Row stays empty.
        if (!label.isNullOrBlank() || !subLabel.isNullOrBlank()) {
            val annotatedString = buildAnnotatedString {
                if (!label.isNullOrBlank()) {
                    // The label keeps its theme span style. The color is swapped only when a
                    // non-null color is passed.
                    val labelStyle = LegacyAppTheme.typography.podcastTeaser.label
                    withStyle(
                        labelStyle.toSpanStyle().copy(
                            color = color ?: labelStyle.color,
                        ),
                    ) {
                        // The label goes through toPodcastTeaserLabelString before it is appended,
                        // so the shown text may differ from the raw label.
                        append(label.toPodcastTeaserLabelString())
                    }
                }
                // The sublabel is checked on its own, so a sublabel can still render when the
                // label is blank.
                if (!subLabel.isNullOrBlank()) {
                    val sublabelStyle = LegacyAppTheme.typography.podcastTeaser.sublabel
                    // A separator is added only when a label came before it. For example, label
                    // "A" with a DEFAULT section gives the label text, a space, then the sublabel
                    // text. A blank label gives the sublabel text alone.
                    withStyle(
                        sublabelStyle.toSpanStyle().copy(
                            color = color ?: sublabelStyle.color,
                        ),
                    ) {
                        // Rectangle swim lanes show the sublabel on its own line after a label
                        append(
                            text = "${
                                if (label.isNullOrBlank()) "" else {
                                    when (sectionType) {
                                        SectionType.SWIM_LANE_RECTANGLE -> "\n"
                                        else -> " "
                                    }
                                }
                            }${subLabel.toPodcastTeaserSublabelString()}",
                        )
                    }
                }
            }
            // There are two lines in total with an ellipsis. In a rectangle swim lane the newline
            // gives the sublabel the second line, but a label that wraps pushes the sublabel out
            // of view.
            Text(
                text = annotatedString,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                lineHeight = 16.sp,
            )
        }
    }
}
