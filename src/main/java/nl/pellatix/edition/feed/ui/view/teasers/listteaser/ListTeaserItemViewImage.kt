/*
 * Adapts a list teaser item to the shared image composable, using its title as content
 * description.
 */
package nl.pellatix.edition.feed.ui.view.teasers.listteaser

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.pellatix.edition.list.teaser.ui.model.ListTeaserItemViewData

@Composable
fun ListTeaserItemViewImage(
    item: ListTeaserItemViewData,
    modifier: Modifier = Modifier,
    hasLabel: Boolean = false
) {
    // Fully qualified because that function shares this name; hasLabel becomes showPlaceholder.
    nl.pellatix.edition.list.teaser.ui.content.ListTeaserItemViewImage(
        contentDescription = item.title,
        data = item.image,
        modifier = modifier,
        showPlaceholder = hasLabel
    )
}
