/*
 * Packages collection of the view model's image-gallery view states as a suspend function of a
 * coroutine scope. ImageGalleryCollector turns each state into an image-click pager interaction.
 */
package nl.pellatix.edition.article.presentation.ui

import kotlinx.coroutines.CoroutineScope
import nl.pellatix.edition.article.presentation.ArticleViewModel
import nl.pellatix.edition.article.presentation.interaction.ArticlePagerInteraction

private class ImageGalleryCollection(
    private val viewModel: ArticleViewModel,
    private val onPagerInteraction: (ArticlePagerInteraction) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.imageGalleryViewState.collect(
        collector = ImageGalleryCollector(onPagerInteraction)
    )
}
