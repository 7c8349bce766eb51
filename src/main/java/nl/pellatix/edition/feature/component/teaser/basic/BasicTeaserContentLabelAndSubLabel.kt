/*
 * Builds and draws a teaser's label line as one annotated string: an optional other-media inline
 * marker placed before or after an optional premium badge, then the label title and the sub-label
 * title. The string's inline placeholders are drawn from the map returned by
 * getInlineContentMapForLabels, built from the same item data. The same string's plain text also
 * supplies the accessibility description.
 */
package nl.pellatix.edition.feature.component.teaser.basic

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import nl.pellatix.edition.feature.component.extension.appendLabelString
import nl.pellatix.edition.feature.component.extension.appendPremiumLabel
import nl.pellatix.edition.feature.component.extension.sanitiseMarkDownForSemantics
import nl.pellatix.edition.feature.component.model.TeaserContentViewData
import nl.pellatix.edition.feature.component.utils.toHorizontalArrangement
import nl.pellatix.edition.feature.component.utils.toTextAlign
import nl.pellatix.edition.teasers.domain.model.teasers.extra.PositionAlignment
import nl.pellatix.edition.ui.components.label.getInlineContentMapForLabels
import nl.pellatix.edition.ui.components.label.premium.PremiumLabelViewData
import nl.pellatix.edition.ui.components.system.LineHeight

@Composable
internal fun BasicTeaserContentLabelAndSubLabel(
    modifier: Modifier = Modifier,
    color: Color? = null,
    item: TeaserContentViewData.LabelElement.Show,
    alignment: PositionAlignment?,
) {
    // labelIsFirst puts the other-media marker ahead of the premium badge; labelIsSecond puts it
    // after the badge. If both are true, the marker is appended twice.
    val isArticleFromOtherMedia: Boolean = item.fromOtherMediaViewData.labelIsFirst
    val isNotArticleFromOtherMedia: Boolean = item.fromOtherMediaViewData.labelIsSecond
    // Only the PremiumLabel subtype adds a badge; any other premium value leaves it out.
    val isPaidArticleLabel = item.premiumLabelViewData is PremiumLabelViewData.PremiumLabel

    // Append order sets reading order: marker (if first), badge, marker (if second), label,
    // sub-label.
    val labelAnnotatedString = buildAnnotatedString {
        if (isArticleFromOtherMedia) {
            // This placeholder is drawn only if the inlineContent map passed to Text has an entry
            // under this exact id.
            appendInlineContent("fromOtherMediaId")
        }
        if (isPaidArticleLabel) {
            // Spacing depends on the marker's position. A marker before the badge adds space
            // before it, and a marker after the badge adds space after it.
            appendPremiumLabel(
                id = "paidBadgeId",
                spaceBefore = isArticleFromOtherMedia,
                spaceAfter = isNotArticleFromOtherMedia,
            )
        }
        if (isNotArticleFromOtherMedia) {
            appendInlineContent("fromOtherMediaId")
        }
        // Label and sub-label get the same baseline shift, taken from premiumLabelViewData, so
        // both titles sit at the same height next to the badge.
        appendLabelString(
            label = item.labelTitle,
            color = color,
            baselineShift = PremiumLabelViewData.None.getTextBaselineShift(item.premiumLabelViewData),
        )
        appendLabelString(
            label = item.subLabelTitle,
            color = color,
            baselineShift = PremiumLabelViewData.None.getTextBaselineShift(item.premiumLabelViewData),
        )
    }


    // A null alignment is passed through to toHorizontalArrangement and toTextAlign unchanged.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top,
        horizontalArrangement = alignment.toHorizontalArrangement()
    ) {
        Text(
            modifier = Modifier.semantics(mergeDescendants = false) {
                // The description uses the string's plain text, including any inline placeholder
                // text, after markdown sanitising.
                contentDescription = labelAnnotatedString.text.sanitiseMarkDownForSemantics()
            },
            text = labelAnnotatedString,
            textAlign = alignment.toTextAlign(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            inlineContent = getInlineContentMapForLabels(
                data = item.fromOtherMediaViewData,
                premiumLabelViewData = item.premiumLabelViewData,
            ),
            style = TextStyle(lineHeight = LineHeight.X100),
        )
    }
}
