/*
 * Renders a teaser's label and sublabel as one flowing text of at most two lines, optionally
 * preceded by an inline premium badge. The label and sublabel each take their own theme span
 * style, and textColor can override their color.
 */
package nl.pellatix.edition.feature.component.teaser.columnteaser.styled

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle

import nl.pellatix.edition.feature.component.teaser.toColumnTeaserLabelString
import nl.pellatix.edition.feature.component.teaser.toColumnTeaserSublabelString
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserLabelElement
import nl.pellatix.edition.ui.components.label.getInlineContentMapForLabels
import nl.pellatix.edition.ui.components.label.premium.PremiumLabelViewData
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.ui.compose.LegacyAppTheme

@Composable
fun ColumnTeaserLabelSublabelHorizontal(
    teaserElement: TeaserLabelElement? = null,
    premiumLabelViewData: PremiumLabelViewData,
    textColor: Color? = null,
) {
    val label = teaserElement?.label
    val subLabel = teaserElement?.subLabel

    // Nothing is composed when both texts are null or blank, so no empty Text takes up space, and
    // a premium badge is not shown on its own.
    if (label.isNullOrBlank().not() || subLabel.isNullOrBlank().not()) {
        val text = buildAnnotatedString {
            if (premiumLabelViewData is PremiumLabelViewData.PremiumLabel) {
                // This placeholder id must match a key in the map returned by
                // getInlineContentMapForLabels, or the badge slot stays empty.
                appendInlineContent("paidBadgeId")
            }
            if (label.isNullOrBlank().not()) {
                withStyle(
                    style = LegacyAppTheme.typography.columnTeaser.label.let {
                        // The theme color is kept when textColor is null; all other style
                        // attributes always come from the theme.
                        it.toSpanStyle().copy(color = textColor ?: it.color)
                    }
                ) {
                    append(label.toColumnTeaserLabelString())
                    // The separating space sits inside the label span, so it is also appended when
                    // no sublabel follows.
                    append(" ")
                }
            }
            if (subLabel.isNullOrBlank().not()) {
                withStyle(
                    style = LegacyAppTheme.typography.columnTeaser.sublabel.let {
                        it.toSpanStyle().copy(color = textColor ?: it.color)
                    }
                ) {
                    append(subLabel.toColumnTeaserSublabelString())
                }
            }
        }

        // The combined text is cut at two lines with an ellipsis, and the badge gets its end
        // padding through the inline content map.
        Text(
            text,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            inlineContent = getInlineContentMapForLabels(
                modifier = Modifier.padding(end = Spacing.x050),
                premiumLabelViewData = premiumLabelViewData
            ),
        )
    }
}
