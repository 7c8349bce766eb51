/*
 * Shows an article's group of editorial tip teasers and turns each teaser tap into an
 * ArticleInteraction.OnTeaserClick for the caller.
 */
package nl.pellatix.edition.article.presentation.ui.body

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import nl.pellatix.edition.article.presentation.interaction.ArticleInteraction
import nl.pellatix.edition.list.teaser.ui.group.GroupListTeaserViewContent
import nl.pellatix.edition.list.teaser.ui.model.GroupListTeaserViewData

@Composable
internal fun ArticleEditorialTipsContent(viewData: GroupListTeaserViewData, onInteraction: (interaction: ArticleInteraction) -> Unit) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The position is one-based and taken from the first matching item. The second item
        // reports 2, and an item not found in viewData.items reports 0.
        GroupListTeaserViewContent(viewData = viewData) { item -> onInteraction(ArticleInteraction.OnTeaserClick(item, viewData.items.indexOf(item)+1)) }
    }
}
