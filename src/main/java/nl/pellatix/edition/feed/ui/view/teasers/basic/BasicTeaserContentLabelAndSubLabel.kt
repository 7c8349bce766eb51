/*
 * Builds one styled line from a teaser's label and sublabel, optionally preceded by a paid-content
 * badge, and shows it in a full-width row aligned to the start and top. The label and the sublabel
 * each get their own typography span, tinted with the caller's content color. The badge is an
 * inline-content placeholder in the annotated string. The id given to appendInlineContent has to
 * match a key in the map from paidInlineContentMap for the badge to be placed.
 */
package nl.pellatix.edition.feed.ui.view.teasers.basic

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.feed.domain.model.teaser.element.TeaserLabelElement
import nl.pellatix.edition.feed.domain.model.teaser.extra.textAlignment
import nl.pellatix.edition.feed.ui.view.toBasicTeaserLabelString
import nl.pellatix.edition.feed.ui.view.toBasicTeaserSubLabelString
import nl.pellatix.ui.compose.AppTheme
import nl.pellatix.ui.utils.PaidContentBadgeInlineTextHelper

@Composable
fun BasicTeaserContentLabelAndSubLabel(
    modifier: Modifier,
    item: TeaserLabelElement,
    contentColor: Color,
    isPaidContent: Boolean
) {
    val label = item.label
    val subLabel = item.subLabel

    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // When both the label and the sublabel are null or blank, the row stays empty even for
        // paid content, so a badge is never shown on its own.
        if (!label.isNullOrBlank() || !subLabel.isNullOrBlank()) {
            val labelAndSubLabelString = buildAnnotatedString {
                // The placeholder is appended before any text, so the badge always leads the line.
                if (PaidContentBadgeInlineTextHelper.isPaidContentBadgeAvailable(isPaidContent)) {
                    appendInlineContent("paidBadgeId")
                }

                if (!label.isNullOrBlank()) {
                    withStyle(
                        AppTheme.typography.basicTeaser.label.toSpanStyle().copy(color = contentColor)
                    ) {
                        // The trailing space keeps the two parts apart: a formatted label L and a
                        // sublabel S become "L S". With no sublabel, the line just ends in a
                        // space.
                        append("${toBasicTeaserLabelString(label)} ")
                    }
                }

                if (!subLabel.isNullOrBlank()) {
                    withStyle(
                        AppTheme.typography.basicTeaser.sublabel.toSpanStyle().copy(color = contentColor)
                    ) {
                        // The sublabel is appended without a leading separator and relies on the
                        // label's trailing space. With a blank label, it starts the line directly
                        // after the badge.
                        append(toBasicTeaserSubLabelString(subLabel))
                    }
                }
            }

            // The text is capped at one line with an ellipsis, so a long label pushes the sublabel
            // out of view. Line height comes from the label style even for the sublabel span.
            Text(
                text = labelAndSubLabelString,
                modifier = Modifier.fillMaxWidth(),
                textAlign = item.alignment.textAlignment(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                lineHeight = AppTheme.typography.basicTeaser.label.lineHeight,
                inlineContent = PaidContentBadgeInlineTextHelper.paidInlineContentMap(
                    paidContent = isPaidContent,
                    inlineContentModifier = Modifier.padding(end = 4.dp)
                )
            )
        }
    }
}
