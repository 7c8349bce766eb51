/*
 * Draws the default content of a list teaser item in Compose: a one-line label and sub-label row,
 * then an optional title. Top and bottom padding are chosen by whether the item is numbered, and
 * each value is indexed by the current AppTheme.size. The title is built as an annotated string
 * and may end in an inline placeholder. That placeholder is filled from the inline content map for
 * the item's premium label data. The sub-label color goes through a dark-mode substitution before
 * use.
 */
package nl.pellatix.edition.list.teaser.ui.content

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.graphics.toArgb
import nl.pellatix.common.extensions.isDarkModeEnabled
import nl.pellatix.edition.feature.component.teaser.applyTeaserFontScaling
import nl.pellatix.edition.list.teaser.ui.model.ListTeaserItemViewData
import nl.pellatix.edition.teasers.domain.model.sections.SectionType
import nl.pellatix.edition.ui.components.label.getInlineContentMapForLabels
import nl.pellatix.edition.ui.components.label.premium.PremiumLabelViewData
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.ui.compose.LegacyAppTheme

@Composable
fun ListTeaserItemViewContentDefault(
    viewData: ListTeaserItemViewData,
    modifier: Modifier
) {
    // Numbered items get their own padding pair. Both branches index a size-keyed dimension, so
    // the values follow the screen size as well as the numbering.
    Column(
        modifier =
            modifier.padding(
                top =
                    if (viewData.isNumbered) {
                        AppTheme.dimensions.listTeaserItemContentPaddingTopForNumbered[AppTheme.size]
                    } else {
                        AppTheme.dimensions.listTeaserItemContentPaddingTop[AppTheme.size]
                    },
                bottom =
                    if (viewData.isNumbered) {
                        AppTheme.dimensions.listTeaserItemContentPaddingBottomForNumbered[
                            AppTheme.size
                        ]
                    } else {
                        AppTheme.dimensions.listTeaserItemContentPaddingBottom[AppTheme.size]
                    }
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The row is always emitted, even when it has no text, so its bottom padding still spaces
        // the column.
        LabelAndSubLabelText(data = viewData)

        // With a null title, only the label row and the column padding are shown.
        viewData.title?.let {
            // The title style depends on both the numbered and urgent flags, and is then scaled as
            // for a default section.
            val style =
                LegacyAppTheme.typography.listTeaser
                    .calculateItemTitleTextStyle(viewData.isNumbered, viewData.isUrgent)
                    .applyTeaserFontScaling(SectionType.DEFAULT)

            val annotatedTitle =
                buildAnnotatedString {
                    // The baseline shift is computed from the item's premium label data, so the
                    // title text may sit at a different vertical offset when a badge is present.
                    withStyle(
                        style =
                            style
                                .toSpanStyle()
                                .copy(
                                    baselineShift =
                                        BaselineShift(
                                            PremiumLabelViewData.None.getTextBaselineShift(
                                                viewData.premiumLabelViewData
                                            )
                                        )
                                )
                    ) {
                        // The trailing space keeps the title text apart from any badge placeholder
                        // that follows.
                        append("$it ")
                    }

                    if (viewData.premiumLabelViewData is PremiumLabelViewData.PremiumLabel) {
                        // This id must match a key in the map from getInlineContentMapForLabels
                        // for the badge content to be placed.
                        appendInlineContent("paidBadgeId")
                    }
                }

            // Line height is passed explicitly from the computed style instead of being left to
            // the span style.
            Text(
                text = annotatedTitle,
                modifier = Modifier.fillMaxWidth(),
                inlineContent =
                    getInlineContentMapForLabels(
                        premiumLabelViewData = viewData.premiumLabelViewData
                    ),
                lineHeight = style.lineHeight
            )
        }
    }
}

@Composable
private fun LabelAndSubLabelText(data: ListTeaserItemViewData) {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(bottom = AppTheme.dimensions.listTeaserItemFirstLineBottomPadding[AppTheme.size]),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // When both flags are false, no Text is added and the Row stays empty.
        if (data.showLabel || data.showSubLabel) {
            val labelAndSubLabel =
                buildAnnotatedString {
                    if (data.showLabel) {
                        withStyle(LegacyAppTheme.typography.listTeaser.itemLabel.toSpanStyle()) {
                            // The trailing space separates the label from the sub-label that may
                            // follow in the same string.
                            append("${data.label} ")
                        }
                    }
                    if (data.showSubLabel) {
                        val subLabelStyle =
                            LegacyAppTheme.typography.listTeaser.itemSublabel

                        // Only the color is overridden; every other sub-label span attribute comes
                        // from the theme style.
                        withStyle(
                            subLabelStyle
                                .toSpanStyle()
                                .copy(color = subLabelStyle.color.fixSpecificSubLabelColor())
                        ) {
                            append(data.subLabel)
                        }
                    }
                }
            // Both parts share one line and are cut off with an ellipsis when they overflow, so a
            // long label can hide the sub-label.
            Text(
                text = labelAndSubLabel,
                lineHeight = AppTheme.dimensions.listTeaserItemFirstLineLineHeight,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

// In dark mode, the dark blue sub label color is replaced by a lighter blue.
fun Color.fixSpecificSubLabelColor(): Color =
    if (isDarkModeEnabled() && toArgb() == Color(AndroidColor.parseColor("#005693")).toArgb()) {
        // The match compares packed ARGB values, so only that exact opaque color is swapped; a
        // differing alpha or a nearby shade falls through unchanged.
        Color(AndroidColor.parseColor("#99BBD4"))
    } else {
        // Outside dark mode, every color is returned as it is.
        this
    }
