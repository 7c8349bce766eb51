/*
 * Builds one annotated string for a teaser label line. The string holds an optional premium badge
 * placeholder, then the label, then the sub-label, and is shown as a single Text of at most two
 * lines. Each text part is styled from the duo teaser typography. The text colour comes from the
 * element's own colour when one is set. The badge placeholder is filled through the inlineContent
 * map built from the same premiumLabelViewData. Alignment is a nullable string, turned into both
 * the row arrangement and the text alignment.
 */
package nl.pellatix.edition.feed.ui.view.teasers.duo.items

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.withStyle
import nl.pellatix.edition.feature.component.extension.appendNewLine
import nl.pellatix.edition.feature.component.extension.sanitiseMarkDownForSemantics
import nl.pellatix.edition.feature.component.model.TeaserContentViewData
import nl.pellatix.edition.feature.component.utils.toHorizontalArrangement
import nl.pellatix.edition.feature.component.utils.toTextAlign
import nl.pellatix.edition.ui.components.label.getInlineContentMapForLabels
import nl.pellatix.edition.ui.components.label.premium.PremiumLabelViewData
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.LineHeight
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.ui.compose.LegacyAppTheme

@Composable
fun DuoBasicTeaserContentLabelAndSubLabel(
    modifier: Modifier,
    item: TeaserContentViewData.LabelElement.Show,
    alignment: String?,
) {
    // The minimum height of Size.x200 keeps the row from collapsing when both texts are blank and
    // no badge is shown.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = Size.x200),
        horizontalArrangement = alignment.toHorizontalArrangement(),
        verticalAlignment = Alignment.Top,
    ) {
        // Append order sets the visual order: badge first, then label, then sub-label. Blank parts
        // add nothing.
        val textWithPremiumLabels = buildAnnotatedString {
            // Placeholder for the premium badge, filled in through the inline content map below
            if (item.premiumLabelViewData is PremiumLabelViewData.PremiumLabel) {
                // This placeholder is replaced by the composable that the inlineContent map below
                // holds under the same id. The id string must match that map's key.
                appendInlineContent("paidBadgeId")
            }

            val labelText = item.labelTitle.text()
            val subLabelText = item.subLabelTitle.text()
            // A blank label is skipped entirely, so no styled span or separator is added for it.
            if (labelText.isNotBlank()) {
                // If labelTitle.color is null, the theme label colour is used. The baseline shift
                // is derived from premiumLabelViewData, and the sub-label span uses the same
                // shift, so both texts sit on one baseline.
                withStyle(
                    LegacyAppTheme.typography.duoBasicTeaser.label.toSpanStyle().copy(
                        color = (item.labelTitle.color?.invoke()) ?: LegacyAppTheme.typography.duoBasicTeaser.label.color,
                        baselineShift = BaselineShift(
                            PremiumLabelViewData.None.getTextBaselineShift(
                                item.premiumLabelViewData,
                            ),
                        ),
                    ),
                ) {
                    append(labelText)
                }
            }
            if (subLabelText.isNotBlank()) {
                withStyle(
                    LegacyAppTheme.typography.duoBasicTeaser.subLabel.toSpanStyle().copy(
                        color = (item.subLabelTitle.color?.invoke())
                            ?: LegacyAppTheme.typography.duoBasicTeaser.subLabel.color,
                        baselineShift = BaselineShift(
                            PremiumLabelViewData.None.getTextBaselineShift(
                                item.premiumLabelViewData,
                            ),
                        ),
                    ),
                ) {
                    // The line break is added only when a label precedes it. For example, label
                    // "A" and sub-label "B" with subLabelOnNewLine give "A\nB", while a blank
                    // label gives just "B". Because the break sits inside the sub-label span, it
                    // carries the sub-label style.
                    if (item.subLabelOnNewLine && labelText.isNotBlank()) {
                        appendNewLine()
                    }
                    append(subLabelText)
                }
            }
        }

        Text(
            modifier = Modifier.semantics(mergeDescendants = false) {
                // The spoken description is the plain text of the built string after markdown
                // sanitising, replacing the default text semantics. Because mergeDescendants is
                // false, this node is not merged with its children.
                contentDescription = textWithPremiumLabels.text.sanitiseMarkDownForSemantics()
            },
            text = textWithPremiumLabels,
            style = TextStyle(lineHeight = LineHeight.x100),
            textAlign = alignment.toTextAlign(),
            maxLines = 2,
            inlineContent = getInlineContentMapForLabels(
                modifier = Modifier.padding(
                    end = AppTheme.dimensions.duoTeaserPlusLabelLabelInnerPadding.get(AppTheme.size),
                ),
                premiumLabelViewData = item.premiumLabelViewData,
            ),
        )
    }
}
