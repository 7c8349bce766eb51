/*
 * Wraps each toolbar share view data in a Share navigation event, and collects the view model's
 * share-event flow through that wrapping.
 */
package nl.pellatix.edition.article.presentation.ui

import kotlinx.coroutines.flow.FlowCollector
import nl.pellatix.edition.article.presentation.ArticleViewModel
import nl.pellatix.edition.article.presentation.interaction.ArticleNavigateEvent
import nl.pellatix.edition.navigation.model.ShareEvent

internal class ShareEventCollector(
    private val onNavigationEvent: (ArticleNavigateEvent) -> Unit,
) : FlowCollector<ShareEvent.ViewData> {
    /**
     * The view data passes unchanged inside ArticleNavigateEvent.Share, and no event is dropped or
     * merged here.
     */
    override suspend fun emit(value: ShareEvent.ViewData) = onNavigationEvent(ArticleNavigateEvent.Share(value))
}

/**
 * The toolbar's share events leave the page as navigation events.
 */
internal suspend fun ArticleViewModel.collectNavigationEvents(onNavigationEvent: (ArticleNavigateEvent) -> Unit) {
    toolbarShareEvent.collect(ShareEventCollector(onNavigationEvent))
}
