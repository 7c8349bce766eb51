/*
 * Turns every image-gallery view state into an image-click pager interaction, and collects the
 * view model's gallery flow through that mapping.
 */
package nl.pellatix.edition.article.presentation.ui

import kotlinx.coroutines.flow.FlowCollector
import nl.pellatix.edition.article.presentation.ArticleViewModel
import nl.pellatix.edition.article.presentation.interaction.ArticlePagerInteraction
import nl.pellatix.edition.image.gallery.model.ImageGalleryViewState

internal class ImageGalleryCollector(
    private val onPagerInteraction: (ArticlePagerInteraction) -> Unit,
) : FlowCollector<ImageGalleryViewState> {
    /**
     * Nothing is filtered here: each state the flow emits reaches the callback wrapped in
     * OnImageClick.
     */
    override suspend fun emit(value: ImageGalleryViewState) =
        onPagerInteraction(ArticlePagerInteraction.OnImageClick(value))
}

/**
 * Image clicks open the pager's gallery.
 */
internal suspend fun ArticleViewModel.collectPagerInteraction(onPagerInteraction: (ArticlePagerInteraction) -> Unit) {
    imageGalleryViewState.collect(ImageGalleryCollector(onPagerInteraction))
}
