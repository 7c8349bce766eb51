/*
 * Renders one list-teaser row: an optional divider on top, then a clickable row with an image or
 * number on one side and the teaser content filling the rest. ListTeaserItemView decides whether
 * the divider is drawn, its indent and which side the image sits on, while ImageContent picks
 * between a numbered image and a thumbnail. Read-history state built from the item is applied to
 * the whole column. The index passed in controls both the divider and the number shown.
 */
package nl.pellatix.edition.feed.ui.view.teasers.listteaser

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.feed.ui.view.BrandedListTeaserItemViewContent
import nl.pellatix.edition.list.teaser.ui.model.ListTeaserItemViewData
import nl.pellatix.edition.list.teaser.ui.model.hasLabelOrSubLabel
import nl.pellatix.edition.ui.components.divider.BrandedDivider
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.modifier.conditional
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.readhistory.ui.applyReadHistory
import nl.pellatix.readhistory.ui.rememberReadHistoryState
import nl.pellatix.ui.compose.LegacyAppTheme

/**
 * isLabelled defaults to isHighlighted, so callers only pass it when the two should differ;
 * verticalAlignment positions the image and contentAlignment positions the text block, each
 * independently within the row.
 */
@Composable
fun ListTeaserItemView(
    item: ListTeaserItemViewData,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    contentAlignment: Alignment.Vertical = Alignment.Top,
    isNumbered: Boolean,
    showLabels: Boolean = false,
    index: Int,
    indentDivider: Boolean = false,
    isHighlighted: Boolean = false,
    isLabelled: Boolean = isHighlighted,
    isImageRightAligned: Boolean = false,
    onItemClickListener: (ListTeaserItemViewData) -> Unit,
) {
    // Read-history state is remembered from the item's readHistory, and its current value is
    // applied as a modifier to the entire column, divider included.
    val internalState = rememberReadHistoryState(item.readHistory)

    Column(
        modifier = Modifier
            .restrictedContentWidth(false)
            .applyReadHistory(internalState.value),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Thickness comes from the theme for the current screen size, so a size where it is zero
        // or less suppresses dividers entirely.
        val dividerThickness = AppTheme.dimensions.listTeaserItemDividerThickness[AppTheme.size]
        // The first item (index 0) never gets a divider, so dividers only appear between items,
        // never above the list.
        if (index > 0 && dividerThickness > 0.dp) {
            // With indentDivider false the divider keeps full width; otherwise it is padded to
            // line up with the text rather than the image.
            val dividerModifier = Modifier.conditional(indentDivider) {
                // Indent the divider by the image size so it lines up with
                // the content of the teaser.
                // Then indent with the spacing between the content and the image.
                val contentIndent =
                    if (isNumbered) AppTheme.dimensions.listTeaserItemNumberImageSize[AppTheme.size]
                    else AppTheme.dimensions.listTeaserItemThumbnailImageSize[AppTheme.size]
                // The indent is the image width plus the image-to-content gap, matching the
                // padding the image gets inside the row below.
                val indent =
                    contentIndent + AppTheme.dimensions.searchItemImageAndContentSpacing[AppTheme.size]
                // The indent goes on the side where the image sits, so a right-aligned image pads
                // the divider's end instead of its start.
                if (isImageRightAligned) padding(end = indent)
                else padding(start = indent)
            }
            BrandedDivider(
                LegacyAppTheme.colors.listTeaserItemDividerColor,
                dividerModifier,
                dividerThickness,
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickableWithBounce {
                    // The whole row is the click target, and it reports the original item back to
                    // the caller.
                    onItemClickListener.invoke(item)
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The image is placed before the content only for left alignment; the matching block
            // after the content handles the right side, so exactly one image is drawn.
            if (!isImageRightAligned)
                ImageContent(
                    isNumbered, index, isLabelled, item,
                    Modifier
                        .padding(end = AppTheme.dimensions.searchItemImageAndContentSpacing[AppTheme.size])
                        .align(verticalAlignment)
                )

            // weight(1f) lets the content take all width left over after the image and its
            // spacing.
            BrandedListTeaserItemViewContent(
                item,
                Modifier
                    .weight(1f)
                    .align(contentAlignment)
                    .fillMaxWidth(),
                isNumbered,
                showLabels
            )

            if (isImageRightAligned)
                ImageContent(
                    isNumbered, index, isLabelled, item,
                    Modifier
                        .padding(start = AppTheme.dimensions.searchItemImageAndContentSpacing[AppTheme.size])
                        .align(verticalAlignment),
                    true
                )
        }
    }
}

/**
 * The isRightAligned parameter does not change which image is drawn.
 */
@Composable
fun ImageContent(
    isNumbered: Boolean,
    index: Int,
    isLabelled: Boolean,
    data: ListTeaserItemViewData,
    modifier: Modifier,
    isRightAligned: Boolean = false,
) {
    if (isNumbered) {
        // Numbers are one-based for display, so index 0 shows as 1 and index 3 shows as 4.
        ListTeaserItemViewNumberedImage(index + 1, modifier, data.hasLabelOrSubLabel(), isLabelled)
    } else {
        ListTeaserItemViewImage(data, modifier, data.hasLabelOrSubLabel())
    }
}
