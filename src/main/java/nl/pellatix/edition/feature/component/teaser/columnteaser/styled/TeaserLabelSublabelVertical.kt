/*
 * Renders a teaser's label with an optional sublabel below it, and draws nothing when the element
 * or its label is null. The label's measured pixel width is written into remembered state, and
 * that state sets the width of the notch divider drawn above the label. Premium labels start with
 * an inline badge placeholder that the inline-content map resolves. A colour passed by the caller
 * overrides the theme colour of both texts.
 */
package nl.pellatix.edition.feature.component.teaser.columnteaser.styled

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import nl.pellatix.edition.feature.component.teaser.toColumnTeaserSublabelString
import nl.pellatix.edition.feature.component.teaser.columnteaser.addLabel
import nl.pellatix.edition.feature.component.teaser.imageteaser.toAlignmentHorizontal
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserLabelElement
import nl.pellatix.edition.ui.components.label.getInlineContentMapForLabels
import nl.pellatix.edition.ui.components.label.premium.PremiumLabelViewData
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.ui.compose.LegacyAppTheme

@Composable
fun TeaserLabelSublabelVertical(
    element: TeaserLabelElement? = null,
    premiumLabelViewData: PremiumLabelViewData,
    textColor: Color? = null,
    showLabelNotch: Boolean = true,
    textAlign: TextAlign = TextAlign.Start,
) {
    element?.label?.let { label ->
        var teaserLabelWidth by remember { mutableIntStateOf(0) }
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
        ) {
            // Notch above the label, as wide as the measured label text.
            AppTheme.dimensions.columnTeaserNotchDivider.takeIf { showLabelNotch }?.get(AppTheme.size)?.takeIf { it != 0.dp }?.let {
                // The notch appears only when showLabelNotch is true and the theme gives a
                // non-null, non-zero dimension for the current AppTheme.size. That dimension
                // becomes the thickness, and the stored pixel width is converted to dp with the
                // current density.
                HorizontalDivider(
                    modifier = Modifier
                        .width(with(LocalDensity.current) { teaserLabelWidth.toDp() })
                        .padding(bottom = 10.dp),
                    thickness = it,
                    color = AppTheme.colors.textPrimary,
                )
            }

            val labelSublabelAnnotatedString = buildAnnotatedString {
                // Premium labels start with an inline paid badge
                if (premiumLabelViewData is PremiumLabelViewData.PremiumLabel) appendInlineContent("paidBadgeId")
                // The baseline shift comes from the getTextBaselineShift extension, called within
                // the scope of PremiumLabelViewData.None. It is passed to addLabel together with
                // the label and the optional colour.
                addLabel(
                    label,
                    textColor,
                    with(PremiumLabelViewData.None) { premiumLabelViewData.getTextBaselineShift() },
                )
            }
            // The outer column keeps the notch at the start. This inner column aligns the label
            // and sublabel horizontally to match textAlign and keeps them Spacing.X050 apart.
            Column(
                verticalArrangement = Arrangement.spacedBy(space = Spacing.X050),
                horizontalAlignment = textAlign.toAlignmentHorizontal(),
            ) {
                val spacingModifier = Modifier.padding(end = Spacing.X050)
                // The label is limited to one line with an ellipsis, so its measured width, and
                // with it the notch width, can never exceed the available width. The badge
                // placeholder appended above is drawn only if this map holds an entry under the
                // same id.
                Text(
                    text = labelSublabelAnnotatedString,
                    modifier = Modifier.onSizeChanged { teaserLabelWidth = it.width },
                    color = textColor ?: LegacyAppTheme.typography.columnTeaser.label.color,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    inlineContent = getInlineContentMapForLabels(
                        spacingModifier,
                        premiumLabelViewData,
                    ),
                    textAlign = textAlign,
                    style = LegacyAppTheme.typography.columnTeaser.label,
                )

                // The sublabel is skipped when it is null. When present, it is also one line and
                // adds Size.X100 of bottom padding under the pair.
                element.subLabel?.let {
                    Text(
                        text = it.toColumnTeaserSublabelString(),
                        modifier = Modifier.padding(bottom = Size.X100),
                        style = LegacyAppTheme.typography.columnTeaser.sublabel,
                        color = textColor ?: LegacyAppTheme.typography.columnTeaser.sublabel.color,
                        textAlign = textAlign,
                        maxLines = 1,
                    )
                }
            }
        }
    }
}
