/*
 * Renders the editorial topics push box from the view data and reports its settings click to the
 * caller as an OnOpenNotificationSettingsClick interaction.
 */
package nl.pellatix.edition.article.presentation.ui.editorialtopics

import androidx.compose.runtime.Composable
import nl.pellatix.edition.article.model.body.EditorialTopicsViewData
import nl.pellatix.edition.article.presentation.interaction.ArticleInteraction
import nl.pellatix.edition.push.ui.box.composable.PushBoxView

@Composable
internal fun EditorialTopicsContent(
    viewData: EditorialTopicsViewData,
    onOpenNotificationSettingsClick: (interaction: ArticleInteraction) -> Unit,
) {
    // The box's callback takes no arguments, so this lambda supplies the fixed interaction.
    PushBoxView(
        pushBox = viewData.editorialTopicsBox,
        onOpenNotificationSettingsClick = { onOpenNotificationSettingsClick(ArticleInteraction.OnOpenNotificationSettingsClick) },
    )
}
