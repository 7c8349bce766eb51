/*
 * Renders a quote teaser's label and sublabel as one single-line text inside a full-width row.
 * Null or blank values are dropped first. Each remaining part gets its own quote-teaser typography
 * tinted with the caller's content color, and the joined string is cut with an ellipsis when it
 * overflows.
 */
package nl.pellatix.edition.feed.ui.view.teasers.quote

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import nl.pellatix.edition.feed.domain.model.teaser.element.TeaserLabelElement
import nl.pellatix.edition.feed.domain.model.teaser.extra.textAlignment
import nl.pellatix.edition.feed.ui.view.toQuoteTeaserLabelString
import nl.pellatix.edition.feed.ui.view.toQuoteTeaserSubLabelString
import nl.pellatix.ui.compose.AppTheme

@Composable
fun QuoteTeaserContentLabelAndSublabel(modifier: Modifier, item: TeaserLabelElement, contentColor: Color) {
    Row(modifier = modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        // Whitespace-only strings count as absent, so they produce no styled span and no
        // separating space.
        val label = item.label?.takeIf { it.isNotBlank() }
        val sublabel = item.subLabel?.takeIf { it.isNotBlank() }

        // When both are absent the Row stays empty rather than holding an empty Text.
        if (label != null || sublabel != null) {
            val labelString = buildAnnotatedString {
                label?.let {
                    withStyle(AppTheme.typography.quoteTeaser.label.toSpanStyle().copy(color = contentColor)) {
                        // The trailing space separates label from sublabel, and it is appended
                        // even when no sublabel follows.
                        append(toQuoteTeaserLabelString(it) + " ")
                    }
                }

                sublabel?.let {
                    withStyle(AppTheme.typography.quoteTeaser.sublabel.toSpanStyle().copy(color = contentColor)) {
                        append(toQuoteTeaserSubLabelString(it))
                    }
                }
            }

            // Alignment comes from the element, not the Row. With maxLines 1, overflow cuts the
            // end of the line first, and the sublabel sits at that end.
            Text(
                text = labelString,
                modifier = Modifier.fillMaxWidth(),
                textAlign = item.alignment.textAlignment(),
                lineHeight = 13.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}
