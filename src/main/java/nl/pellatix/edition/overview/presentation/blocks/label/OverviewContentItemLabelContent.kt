/*
 * Renders an overview item's label line as one Text: an optional premium badge, then the styled
 * label and sub-label. The badge slot is an inline-content placeholder. It is filled from the
 * label inline content map, which receives the premium data after updateIconColor has tinted an
 * icon badge with the label colour.
 */
package nl.pellatix.edition.overview.presentation.blocks.label

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import nl.pellatix.edition.overview.presentation.content.OverviewPageTextViewData
import nl.pellatix.edition.ui.components.label.getInlineContentMapForLabels
import nl.pellatix.edition.ui.components.label.premium.PremiumLabelViewData
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.ViewDataColor

@Composable
internal fun OverviewContentItemLabelContent(
    premiumLabelViewData: PremiumLabelViewData,
    viewData: OverviewPageTextViewData,
    labelColor: ViewDataColor,
) {
    // Nothing is emitted without a badge, label or sub-label; a badge alone still renders.
    if (!(premiumLabelViewData is PremiumLabelViewData.None && viewData.label == null && viewData.subLabel == null)) {
        val labelText = buildAnnotatedString {
            if (premiumLabelViewData is PremiumLabelViewData.PremiumLabel) {
                // Compose fills this placeholder from the inlineContent entry with the same key.
                appendInlineContent("paidBadgeId")
            }

            viewData.label?.apply {
                // Popping ends the span style here, so it does not leak onto the space or the
                // sub-label.
                pushStyle(style.get().toSpanStyle())
                append(text())
                pop()
            }

            // Label "A" and sub-label "B" give "A B"; a part on its own gets no stray space.
            if (viewData.label != null && viewData.subLabel != null) {
                append(" ")
            }

            viewData.subLabel?.apply {
                pushStyle(style.get().toSpanStyle())
                append(text())
                pop()
            }
        }
        // Dropping font padding keeps the line height tight to the glyphs.
        Text(
            text = labelText,
            style = TextStyle(
                platformStyle = PlatformTextStyle(
                    includeFontPadding = false,
                ),
            ),
            color = labelColor(),
            modifier = Modifier.
                padding(bottom = Spacing.x075),
            inlineContent = getInlineContentMapForLabels(
                modifier = Modifier.padding(end = Spacing.x050),
                premiumLabelViewData = updateIconColor(
                    premiumLabelViewData = premiumLabelViewData,
                    color = labelColor,
                ),
            ),
        )
    }
}

/**
 * Only icon badges are tinted to match the label text; images and None pass through unchanged.
 */
internal fun updateIconColor(
    premiumLabelViewData: PremiumLabelViewData,
    color: ViewDataColor,
): PremiumLabelViewData =
    when (premiumLabelViewData) {
        is PremiumLabelViewData.PremiumLabel.PremiumLabelIcon -> premiumLabelViewData.copy(
            tint = color,
        )
        PremiumLabelViewData.None,
        is PremiumLabelViewData.PremiumLabel.PremiumLabelImage,
        -> premiumLabelViewData
    }
