/*
 * Handles a toolbar action by first showing bookmark onboarding when needed, then always passing
 * the action on.
 */
package nl.pellatix.edition.article.presentation

import nl.pellatix.edition.article.mappers.toToolbarModel
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData

internal suspend fun ArticleViewModel.onToolbarActionSuspend(action: ToolbarViewData.ToolbarAction) {
    // Because && short-circuits, the use case runs only for Bookmark actions.
    if (action is ToolbarViewData.ToolbarAction.Bookmark && showBookmarkOnboardingOnBookmarkUseCase()) {
        showBookmarkOnboarding()
    }
    // The toolbar model is null when no article is loaded.
    onToolbarInteraction(action, currentArticle?.toToolbarModel())
}
