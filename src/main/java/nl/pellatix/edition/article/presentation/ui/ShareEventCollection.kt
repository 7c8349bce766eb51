/*
 * Packages collection of the view model's toolbar share events as a suspend function of a
 * coroutine scope. ShareEventCollector forwards each event as a Share navigation event.
 */
package nl.pellatix.edition.article.presentation.ui

import kotlinx.coroutines.CoroutineScope
import nl.pellatix.edition.article.presentation.ArticleViewModel
import nl.pellatix.edition.article.presentation.interaction.ArticleNavigateEvent

private class ShareEventCollection(
    private val viewModel: ArticleViewModel,
    private val onNavigationEvent: (ArticleNavigateEvent) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.toolbarShareEvent.collect(
        collector = ShareEventCollector(onNavigationEvent)
    )
}
