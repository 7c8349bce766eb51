/*
 * Renders the text body of a list teaser item in Compose: an optional single-line label and
 * sublabel row, followed by an optional title that can end with an inline premium badge. The main
 * composable picks its top and bottom padding from either the numbered or the plain dimension set.
 * It then draws the label row through LabelAndSublabelText and builds the title as an annotated
 * string whose style and baseline shift depend on the item's premium label data. The badge
 * placeholder id only renders if it matches a key in the map returned by
 * getInlineContentMapForLabels.
 */
package nl.pellatix.edition.feed.ui.view.teasers.listteaser.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import nl.pellatix.edition.feature.component.teaser.applyTeaserFontScaling
import nl.pellatix.edition.feature.component.utils.fixSpecificSubLabelColor
import nl.pellatix.edition.feed.ui.view.toListTeaserItemLabelString
import nl.pellatix.edition.feed.ui.view.toListTeaserItemSublabelString
import nl.pellatix.edition.feed.ui.view.toListTeaserItemTitleString
import nl.pellatix.edition.list.teaser.ui.model.ListTeaserItemViewData
import nl.pellatix.edition.teasers.domain.model.sections.SectionType
import nl.pellatix.edition.ui.components.label.getInlineContentMapForLabels
import nl.pellatix.edition.ui.components.label.premium.PremiumLabelViewData
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.ui.compose.LegacyAppTheme

/**
 * Both paddings switch together on isNumbered. isEmphasized only affects the title style, where it
 * is passed as isUrgent.
 */
@Composable
fun ListTeaserItemViewContentDefault(
    item: ListTeaserItemViewData,
    modifier: Modifier,
    isNumbered: Boolean = false,
    isEmphasized: Boolean = false,
) = Column(
    modifier = modifier.padding(
        top = if (isNumbered)
            AppTheme.dimensions.listTeaserItemContentPaddingTopForNumbered.get(AppTheme.size)
        else AppTheme.dimensions.listTeaserItemContentPaddingTop.get(AppTheme.size),
        bottom = if (isNumbered)
            AppTheme.dimensions.listTeaserItemContentPaddingBottomForNumbered.get(AppTheme.size)
        else AppTheme.dimensions.listTeaserItemContentPaddingBottom.get(AppTheme.size)
    ),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
) {
    LabelAndSublabelText(item)
    // With a null title, only the label row (if any) is drawn inside the column.
    item.title?.let { title ->
        val textStyle = (LegacyAppTheme.typography.listTeaser.calculateItemTitleTextStyle(
                isNumbered = isNumbered,
                isUrgent = isEmphasized
            )).applyTeaserFontScaling(sectionType = SectionType.DEFAULT)
        // The baseline shift is applied only inside the withStyle span. The badge placeholder is
        // appended after that block, so it does not get the title's shift.
        val annotatedString = buildAnnotatedString {
            withStyle(
                style = textStyle.toSpanStyle().copy(
                    baselineShift = BaselineShift(
                        PremiumLabelViewData.None.getTextBaselineShift(
                            premiumLabelData = item.premiumLabelViewData,
                        )
                    )
                )
            ) {
                // The trailing space separates the title from the badge, and it is appended even
                // when no badge follows.
                append(title.toListTeaserItemTitleString() + " ")
            }
            // Placeholder for the premium badge, resolved through the inline content map below
            if (item.premiumLabelViewData is PremiumLabelViewData.PremiumLabel) {
                appendInlineContent("paidBadgeId")
            }
        }
        // lineHeight is passed separately because converting the style to a SpanStyle drops
        // paragraph-level attributes such as line height.
        Text(
            text = annotatedString,
            lineHeight = textStyle.lineHeight,
            inlineContent = getInlineContentMapForLabels(
                premiumLabelViewData = item.premiumLabelViewData
            ),
        )
    }
}

@Composable
fun LabelAndSublabelText(data: ListTeaserItemViewData) {
    // A null label or subLabel on the data yields a null string here, which the blank checks below
    // treat like an empty one.
    val label = data.label?.toListTeaserItemLabelString()
    val sublabel = data.subLabel?.toListTeaserItemSublabelString()
    // The row is shown when at least one part has visible text. If both parts are blank, nothing
    // is drawn and no bottom padding is added.
    val showLabel = !label.isNullOrBlank() || !sublabel.isNullOrBlank()
    if (showLabel) {
        Text(
            modifier = Modifier.fillMaxWidth().padding(
                bottom = AppTheme.dimensions.listTeaserItemFirstLineBottomPadding.get(AppTheme.size)
            ),
            lineHeight = AppTheme.dimensions.listTeaserItemFirstLineLineHeight,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            text = buildAnnotatedString {
                // The label carries its own trailing space, so label "A" with sublabel "B" becomes
                // "A B", while a lone sublabel "B" has no leading space.
                if (!label.isNullOrBlank()) {
                    withStyle(LegacyAppTheme.typography.listTeaser.itemLabel.toSpanStyle()) {
                        append("$label ")
                    }
                }
                if (!sublabel.isNullOrBlank()) {
                    withStyle(
                        LegacyAppTheme.typography.listTeaser.itemSublabel.let {
                            // Only the color is adjusted through fixSpecificSubLabelColor; every
                            // other attribute of the sublabel style is kept.
                            it.toSpanStyle().copy(color = fixSpecificSubLabelColor(it.color))
                        }
                    ) {
                        append(sublabel)
                    }
                }
            }
        )
    }
}
