/*
 * Renders a quote teaser's label and sublabel as one single-line run of text inside a full-width,
 * top-aligned Row. Both parts go into one annotated string, each with its own span style from the
 * theme's quote-teaser label or sublabel style. This makes them share one line and one ellipsis
 * rather than acting as separate Text nodes. A non-null color replaces both parts' theme colors.
 */
package nl.pellatix.edition.feature.component.teaser.quote.styled

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import nl.pellatix.edition.feature.component.teaser.toQuoteTeaserLabelString
import nl.pellatix.edition.feature.component.teaser.toQuoteTeaserSubLabelString
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserLabelElement
import nl.pellatix.ui.compose.LegacyAppTheme

@Composable
fun QuoteTeaserContentLabelAndSublabel(
    modifier: Modifier,
    item: TeaserLabelElement,
    color: Color?,
    textAlign: TextAlign,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // If both label and sublabel are null or blank, the Row stays empty. A blank part is
        // skipped exactly like a missing one.
        if (!item.label.isNullOrBlank()
            || !item.subLabel.isNullOrBlank()
        ) {
            val quoteLabel = buildAnnotatedString {
                if (!item.label.isNullOrBlank()) {
                    val labelStyle = LegacyAppTheme.typography.quoteTeaser.label
                    withStyle(
                        labelStyle.toSpanStyle()
                            .copy(color = color ?: labelStyle.color),
                    ) {
                        // The trailing space separates the label from the sublabel, but it is
                        // appended even when no sublabel follows.
                        append("${item.label?.toQuoteTeaserLabelString()} ")
                    }
                }

                if (!item.subLabel.isNullOrBlank()) {
                    val sublabelStyle = LegacyAppTheme.typography.quoteTeaser.sublabel
                    withStyle(
                        sublabelStyle.toSpanStyle()
                            .copy(color = color ?: sublabelStyle.color),
                    ) {
                        append("${item.subLabel?.toQuoteTeaserSubLabelString()}")
                    }
                }
            }

            // A fresh Modifier is used because the caller's modifier is already on the Row. With
            // maxLines = 1 and ellipsis, a long label plus sublabel is cut at the end of the first
            // line, at a fixed 13.sp line height.
            Text(
                text = quoteLabel,
                modifier = Modifier
                    .fillMaxWidth(),
                textAlign = textAlign,
                lineHeight = 13.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}
