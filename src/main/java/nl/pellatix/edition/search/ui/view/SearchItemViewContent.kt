/*
 * Renders one search result as a column of up to two text lines. The first line holds an optional
 * inline paid badge, the label and the section, and the second holds the title and the publication
 * date. Each line is built as a single AnnotatedString, so its parts wrap together as one
 * paragraph. Each line's helper returns early when both of its text fields are null or blank, so
 * an item can show two lines, one line or none.
 */
package nl.pellatix.edition.search.ui.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import nl.pellatix.edition.search.model.SearchResultViewData
import nl.pellatix.edition.ui.components.label.getInlineContentMapForLabels
import nl.pellatix.edition.ui.components.label.premium.PremiumLabelViewData
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.LineHeight
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

@Composable
fun SearchItemViewContent(viewData: SearchResultViewData, modifier: Modifier = Modifier) {
    // Only vertical padding is applied; the horizontal padding is zero, so any side inset must
    // come from the caller's modifier.
    Column(
        modifier = modifier.padding(
            horizontal = 0.dp,
            vertical = Spacing.x200,
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The call order sets the layout: label and section above, title and date below.
        PaidIconLabelAndSectionText(viewData)
        TitleAndDateText(viewData)
    }
}

@Composable
private fun PaidIconLabelAndSectionText(data: SearchResultViewData) {
    val label = data.label
    val section = data.section
    // With nothing to show, no Text is emitted, so its bottom padding leaves no empty gap either.
    if (label.isNullOrBlank() && section.isNullOrBlank()) return

    val text = buildAnnotatedString {
        // Only the PremiumLabel variant inserts the badge placeholder. It is drawn only if the
        // inlineContent map passed to Text below has an entry for this id.
        if (data.premiumLabelViewData is PremiumLabelViewData.PremiumLabel) {
            // Adds the PAID icon as inline content
            appendInlineContent("paidBadgeId")
        }
        // The trailing space separates the label from the section. For example, label "Sport" and
        // section "Football" give "Sport Football".
        if (!data.label.isNullOrBlank()) {
            // Label and section share a baseline shift, taken from getTextBaselineShift for the
            // item's premium data, so the words sit level with the badge.
            withStyle(
                style = data.labelStyle.toSpanStyle().copy(
                    baselineShift = BaselineShift(PremiumLabelViewData.None.getTextBaselineShift(data.premiumLabelViewData)),
                ),
            ) {
                append(text = "${data.label} ")
            }
        }
        if (!data.section.isNullOrBlank()) {
            withStyle(
                style = data.sectionStyle.toSpanStyle().copy(
                    baselineShift = BaselineShift(PremiumLabelViewData.None.getTextBaselineShift(data.premiumLabelViewData)),
                ),
            ) {
                append(text = data.section)
            }
        }
    }
    // The bottom padding below this line is looked up per screen size through AppTheme.size.
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 0.dp,
                top = 0.dp,
                end = 0.dp,
                bottom = AppTheme.dimensions.searchItemFirstLineBottomPadding[AppTheme.size],
            ),
        color = data.textColor.invoke(),
        lineHeight = LineHeight.x100,
        inlineContent = getInlineContentMapForLabels(
            modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = Spacing.x050, bottom = 0.dp),
            premiumLabelViewData = data.premiumLabelViewData,
        ),
    )
}

@Composable
private fun TitleAndDateText(data: SearchResultViewData) {
    val title = data.title
    val date = data.publishedAt
    if (title.isNullOrBlank() && date.isNullOrBlank()) return

    val text = buildAnnotatedString {
        if (!data.title.isNullOrBlank()) {
            withStyle(data.titleStyle.toSpanStyle()) {
                // The trailing space keeps the title apart from the date. The date is appended
                // last and gets no trailing space.
                append(text = "${data.title} ")
            }
        }
        if (!data.publishedAt.isNullOrBlank()) {
            withStyle(data.dateStyle.toSpanStyle()) {
                append(text = data.publishedAt)
            }
        }
    }
    // Unlike the first line, no color is passed here, so the color comes from the title and date
    // span styles or the Text defaults.
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth(),
        lineHeight = AppTheme.dimensions.searchSecondLineLineHeight,
    )
}
