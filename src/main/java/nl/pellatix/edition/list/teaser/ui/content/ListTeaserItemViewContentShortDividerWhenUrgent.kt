/*
 * Lays out the text column of a list teaser item: vertical insets chosen by whether the item is
 * numbered, then either a short thick bar for urgent items or a one-line label and sub-label row
 * for the rest, then the optional title. The title is one annotated string. Its span style carries
 * a baseline shift taken from the premium label data, and an inline content placeholder follows it
 * when the item has a premium label. The matching inline content map comes from
 * getInlineContentMapForLabels, so the placeholder id and that map's keys must agree.
 */
package nl.pellatix.edition.list.teaser.ui.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.feature.component.teaser.applyTeaserFontScaling
import nl.pellatix.edition.list.teaser.ui.model.ListTeaserItemViewData
import nl.pellatix.edition.teasers.domain.model.sections.SectionType
import nl.pellatix.edition.ui.components.label.getInlineContentMapForLabels
import nl.pellatix.edition.ui.components.label.premium.PremiumLabelViewData
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.ui.compose.LegacyAppTheme

@Composable
fun ListTeaserItemViewContentShortDividerWhenUrgent(
    viewData: ListTeaserItemViewData,
    modifier: Modifier,
) {
    // Each inset picks the numbered or regular dimension, resolved against the current
    // AppTheme.size, so numbered items can get different spacing per screen size.
    val insetTop =
        if (viewData.isNumbered) {
            AppTheme.dimensions.listTeaserItemContentPaddingTopForNumbered.get(AppTheme.size)
        } else {
            AppTheme.dimensions.listTeaserItemContentPaddingTop.get(AppTheme.size)
        }
    val insetBottom =
        if (viewData.isNumbered) {
            AppTheme.dimensions.listTeaserItemContentPaddingBottomForNumbered.get(AppTheme.size)
        } else {
            AppTheme.dimensions.listTeaserItemContentPaddingBottom.get(AppTheme.size)
        }

    Column(
        modifier = modifier.padding(top = insetTop, bottom = insetBottom),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Urgent items swap the label row for the divider, so their label and sub-label are never
        // shown, whatever showLabel and showSubLabel say.
        if (viewData.isUrgent) {
            // A fixed width of Size.x400 keeps the bar short instead of spanning the column; the
            // bottom padding separates it from the title.
            HorizontalDivider(
                modifier = Modifier
                    .width(Size.x400)
                    .padding(bottom = Spacing.x200),
                color = AppTheme.colors.textPrimary,
                thickness = 5.dp,
            )
        } else {
            LabelAndSubLabelText(viewData)
        }

        // Without a title the column holds only the divider or the label row.
        viewData.title?.let {
            // The style depends on both numbering and urgency and then gets teaser font scaling
            // for the default section type.
            val titleStyle = LegacyAppTheme.typography.listTeaser.calculateItemTitleTextStyle(
                viewData.isNumbered,
                viewData.isUrgent,
            ).applyTeaserFontScaling(SectionType.DEFAULT)

            val annotatedString = buildAnnotatedString {
                // The baseline shift is applied only to the title text, not to the inline badge
                // appended after this block.
                withStyle(
                    titleStyle.toSpanStyle().copy(
                        baselineShift = BaselineShift(
                            PremiumLabelViewData.None.getTextBaselineShift(viewData.premiumLabelViewData),
                        ),
                    ),
                ) {
                    // The trailing space keeps the title apart from the badge placeholder.
                    append("$it ")
                }
                if (viewData.premiumLabelViewData is PremiumLabelViewData.PremiumLabel) {
                    // This id must match a key in the map from getInlineContentMapForLabels for
                    // the badge to be drawn.
                    appendInlineContent("paidBadgeId")
                }
            }
            val inlineContent = getInlineContentMapForLabels(premiumLabelViewData = viewData.premiumLabelViewData)
            Text(
                text = annotatedString,
                lineHeight = titleStyle.lineHeight,
                inlineContent = inlineContent,
            )
        }
    }
}

/**
 * Renders label and sub-label on a single line, cut with an ellipsis; it emits nothing when both
 * flags are false.
 */
@Composable
private fun LabelAndSubLabelText(viewData: ListTeaserItemViewData) {
    if (viewData.showLabel || viewData.showSubLabel) {
        val annotatedString = buildAnnotatedString {
            if (viewData.showLabel) {
                withStyle(LegacyAppTheme.typography.listTeaser.itemLabel.toSpanStyle()) {
                    // The trailing space is appended even when the sub-label is hidden.
                    append("${viewData.label} ")
                }
            }
            if (viewData.showSubLabel) {
                withStyle(LegacyAppTheme.typography.listTeaser.itemSublabel.toSpanStyle()) {
                    append(viewData.subLabel)
                }
            }
        }
        Text(
            text = annotatedString,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    bottom = AppTheme.dimensions.listTeaserItemFirstLineBottomPadding.get(
                        AppTheme.size,
                    ),
                ),
            lineHeight = AppTheme.dimensions.listTeaserItemFirstLineLineHeight,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
