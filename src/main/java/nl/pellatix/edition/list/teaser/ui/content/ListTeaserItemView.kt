/*
 * Draws one teaser row in a list: a column with an optional divider on top, then a clickable row
 * that holds an image on the left or right and a text block in between. ListTeaserItemView picks
 * whether the divider shows and how far it is inset, which side the image goes on, and which
 * content layout to use. ImageContent then picks between a numbered image and a thumbnail.
 * Read-history state from viewData is applied to the whole column, so it covers the divider and
 * the row alike.
 */
package nl.pellatix.edition.list.teaser.ui.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.list.teaser.ui.model.ListTeaserItemViewData
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.modifier.conditional
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.readhistory.ui.applyReadHistory
import nl.pellatix.readhistory.ui.rememberReadHistoryState
import nl.pellatix.ui.compose.LegacyAppTheme

@Composable
fun ListTeaserItemView(
    modifier: Modifier = Modifier,
    viewData: ListTeaserItemViewData,
    vertical: Alignment.Vertical = Alignment.Top,
    index: Int,
    isDividerIndented: Boolean = false,
    isImageRightAligned: Boolean = LegacyAppTheme.decorations.isImageRightAligned,
    onItemClickListener: (ListTeaserItemViewData) -> Unit
) {
    Column(
        modifier = modifier.applyReadHistory(rememberReadHistoryState(viewData.readHistory).value),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val dividerThickness = AppTheme.dimensions.listTeaserItemDividerThickness.get(AppTheme.size)
        // Only items after the first get a divider, so the list never starts with a line; a zero
        // thickness for the current screen size also hides it.
        if (index > 0 && dividerThickness > 0.dp) {
            HorizontalDivider(
                // Indented dividers start where the text content begins, next to the image
                modifier = Modifier.conditional(isDividerIndented) {
                    // The inset is the image width plus the image-to-content spacing, so the
                    // divider starts where the text begins; for example, a 64dp image and 12dp
                    // spacing give a 76dp inset. Numbered items use the number image size instead
                    // of the thumbnail size.
                    val padding = if (viewData.isNumbered) {
                        AppTheme.dimensions.listTeaserItemNumberImageSize.get(AppTheme.size) + AppTheme.dimensions.searchItemImageAndContentSpacing.get(AppTheme.size)
                    } else {
                        AppTheme.dimensions.listTeaserItemThumbnailImageSize.get(AppTheme.size) + AppTheme.dimensions.searchItemImageAndContentSpacing.get(AppTheme.size)
                    }
                    // The inset goes on the side where the image sits, so it lines up with the
                    // text whichever way the row is mirrored.
                    if (isImageRightAligned) {
                        padding(end = padding)
                    } else {
                        padding(start = padding)
                    }
                },
                thickness = dividerThickness,
                color = LegacyAppTheme.colors.listTeaserItemDividerColor
            )
        }
        // clearAndSetSemantics drops the semantics of all children, so accessibility services
        // announce the row as one item with only this description.
        val contentDescription = viewData.contentDescription()
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickableWithBounce { onItemClickListener(viewData) }
                .clearAndSetSemantics { this.contentDescription = contentDescription },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Exactly one of this block and the one below runs, so each row shows its image once,
            // before the text when left aligned.
            if (isImageRightAligned.not()) {
                ImageContent(
                    modifier = Modifier
                        .padding(end = AppTheme.dimensions.searchItemImageAndContentSpacing.get(AppTheme.size))
                        .align(Alignment.Top),
                    isNumbered = viewData.isNumbered,
                    index = index,
                    data = viewData,
                )
            }

            // Both content variants get weight(1f) so they fill the width the image leaves, and
            // they align by the vertical parameter while the image stays at the top.
            if (viewData.hasShortUrgencyDivider) {
                ListTeaserItemViewContentShortDividerWhenUrgent(
                    viewData = viewData,
                    modifier = Modifier
                        .weight(1f)
                        .align(vertical)
                        .fillMaxWidth()
                )
            } else {
                ListTeaserItemViewContentDefault(
                    viewData = viewData,
                    modifier = Modifier
                        .weight(1f)
                        .align(vertical)
                        .fillMaxWidth()
                )
            }

            // The image goes after the text here, and its spacing moves from end padding to start
            // padding.
            if (isImageRightAligned) {
                ImageContent(
                    modifier = Modifier
                        .padding(start = AppTheme.dimensions.searchItemImageAndContentSpacing.get(AppTheme.size))
                        .align(Alignment.Top),
                    isNumbered = viewData.isNumbered,
                    index = index,
                    data = viewData,
                    isImageRightAligned = true
                )
            }
        }
    }
}

@Composable
fun ImageContent(
    modifier: Modifier,
    isNumbered: Boolean,
    index: Int,
    data: ListTeaserItemViewData,
    isImageRightAligned: Boolean = false
) {
    // The badge shows index + 1, so the first item (index 0) reads 1; hasLabel is true when either
    // the label or the sub-label is shown.
    if (isNumbered) {
        ListTeaserItemViewNumberedImage(
            number = index + 1,
            modifier = modifier,
            hasLabel = data.showLabel || data.showSubLabel
        )
    } else {
        // The teaser title is used as the content description of the thumbnail.
        ListTeaserItemViewImage(
            contentDescription = data.title,
            data = data.image,
            modifier = modifier
        )
    }
}
