/*
 * Packages collection of the view model's font-scale view states as a suspend function of a
 * coroutine scope. Each state goes through FontScaleCollector and comes out as a pager
 * interaction.
 */
package nl.pellatix.edition.article.presentation.ui

import kotlinx.coroutines.CoroutineScope
import nl.pellatix.edition.article.presentation.ArticleViewModel
import nl.pellatix.edition.article.presentation.interaction.ArticlePagerInteraction

private class FontScaleCollection(
    private val viewModel: ArticleViewModel,
    private val onPagerInteraction: (ArticlePagerInteraction) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.fontScaleViewState.collect(
        collector = FontScaleCollector(onPagerInteraction)
    )
}
