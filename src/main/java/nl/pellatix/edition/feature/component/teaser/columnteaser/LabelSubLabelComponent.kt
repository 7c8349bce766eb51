/*
 * Renders a column teaser's label and sublabel. The vertical case is handed to a separate
 * composable. Otherwise one annotated string is built and shown in a single Text: an optional
 * inline premium badge comes first, then the label and sublabel spans, both carrying the same
 * baseline shift. The sublabel helper is told whether the label was blank, because that decides
 * whether a separator goes before the sublabel.
 */
package nl.pellatix.edition.feature.component.teaser.columnteaser

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import nl.pellatix.edition.feature.component.teaser.toColumnTeaserLabelString
import nl.pellatix.edition.feature.component.teaser.toColumnTeaserSublabelString
import nl.pellatix.edition.feature.component.teaser.columnteaser.styled.TeaserLabelSublabelVertical
import nl.pellatix.edition.teasers.domain.model.sections.SectionType
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserLabelElement
import nl.pellatix.edition.ui.components.label.getInlineContentMapForLabels
import nl.pellatix.edition.ui.components.label.premium.PremiumLabelViewData
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.ui.compose.LegacyAppTheme

@Composable
fun LabelSubLabelComponent(
    element: TeaserLabelElement?,
    sectionType: SectionType,
    color: Color?,
    vertical: Boolean,
    sameLine: Boolean = true,
    premiumLabelViewData: PremiumLabelViewData
) {
    if (vertical) {
        // sectionType is not passed on here, and sameLine only feeds showLabelNotch.
        TeaserLabelSublabelVertical(
            element = element,
            premiumLabelViewData = premiumLabelViewData,
            textColor = color,
            showLabelNotch = sameLine
        )
    } else {
        val hasLabel = !element?.label.isNullOrBlank()
        val hasSublabel = !element?.subLabel.isNullOrBlank()
        // A null element counts as having neither text, so nothing is drawn at all.
        if (hasLabel || hasSublabel) {
            // Id of the placeholder appended below; Text resolves it against the inlineContent map
            // passed further down.
            val paidBadgeId = "paidBadgeId"
            val annotatedString = buildAnnotatedString {
                if (premiumLabelViewData is PremiumLabelViewData.PremiumLabel) {
                    appendInlineContent(
                        id = paidBadgeId,
                    )
                }
                // The shift is derived from premiumLabelViewData and is applied to both spans, so
                // label and sublabel share one baseline offset.
                val extraBaselineShift = PremiumLabelViewData.None.getTextBaselineShift(premiumLabelData = premiumLabelViewData)
                addLabel(element?.label, color, extraBaselineShift)
                addSubLabel(
                    element?.subLabel,
                    color,
                    element?.label.isNullOrBlank(),
                    vertical,
                    sectionType,
                    extraBaselineShift
                )
            }

            // Text is capped at two lines with an ellipsis, so a sublabel placed after a newline
            // takes up the second line.
            Text(
                text = annotatedString,
                lineHeight = FontSize.X100,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                inlineContent = getInlineContentMapForLabels(
                    modifier = Modifier.padding(end = Spacing.X050),
                    premiumLabelViewData = premiumLabelViewData
                )
            )
        }
    }
}

@Composable
internal fun AnnotatedString.Builder.addLabel(
    label: String?,
    color: Color?,
    extraBaselineShift: Float
) {
    // A blank label appends nothing, which avoids an empty styled span.
    if (label.isNullOrBlank()) return

    val typographyStyle = LegacyAppTheme.typography.columnTeaser.label
    val labelSpanStyle = typographyStyle.toSpanStyle()
    // A caller-supplied color overrides the theme color, and null falls back to the theme.
    val pushStyle = labelSpanStyle.copy(
        color = color ?: typographyStyle.color,
        baselineShift = BaselineShift(extraBaselineShift)
    )

    withStyle(pushStyle) {
        append(label.toColumnTeaserLabelString())
    }
}

@Composable
internal fun AnnotatedString.Builder.addSubLabel(
    subLabel: String?,
    color: Color?,
    labelEmpty: Boolean,
    vertical: Boolean,
    sectionType: SectionType,
    extraBaselineShift: Float,
) {
    if (subLabel.isNullOrBlank()) return

    // Separator between label and sublabel
    val newLineIfNeeded = if (vertical || sectionType == SectionType.SWIM_LANE_RECTANGLE) {
        "\n"
    } else {
        " "
    }

    val typographyStyle = LegacyAppTheme.typography.columnTeaser.sublabel
    val sublabelSpanStyle = typographyStyle.toSpanStyle().copy(
        color = color ?: typographyStyle.color,
        baselineShift = BaselineShift(extraBaselineShift)
    )

    withStyle(sublabelSpanStyle) {
        // Without a label there is no leading separator, so the text never starts with a space or
        // an empty line.
        if (labelEmpty) {
            append(subLabel.toColumnTeaserSublabelString())
        } else {
            append("$newLineIfNeeded${subLabel.toColumnTeaserSublabelString()}")
        }
    }
}
