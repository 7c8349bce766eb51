package nl.pellatix.edition.feed.ui.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.pellatix.edition.feed.ui.view.teasers.listteaser.content.ListTeaserItemViewContentDefault
import nl.pellatix.edition.list.teaser.ui.model.ListTeaserItemViewData

/**
 * The content of a list teaser item
 *
 * @param item The list teaser item data
 * @param modifier Modifier to be applied
 */
@Composable
fun BrandedListTeaserItemViewContent(
    item: ListTeaserItemViewData,
    modifier: Modifier,
    isNumbered: Boolean = false,
    isEmphasized: Boolean = false,
) {
    // Every argument is forwarded unchanged. Numbering and emphasis stay off unless the caller
    // turns them on.
    ListTeaserItemViewContentDefault(
        item = item,
        modifier = modifier,
        isNumbered = isNumbered,
        isEmphasized = isEmphasized,
    )
}
