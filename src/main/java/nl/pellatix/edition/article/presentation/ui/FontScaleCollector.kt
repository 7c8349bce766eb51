/*
 * Maps font-scale view states to pager interactions, and collects the view model's font-scale flow
 * through that mapping.
 */
package nl.pellatix.edition.article.presentation.ui

import kotlinx.coroutines.flow.FlowCollector
import nl.pellatix.edition.article.presentation.ArticleViewModel
import nl.pellatix.edition.article.presentation.interaction.ArticlePagerInteraction
import nl.pellatix.edition.ui.components.widget.fontscale.FontScaleViewState

internal class FontScaleCollector(
    private val onPagerInteraction: (ArticlePagerInteraction) -> Unit,
) : FlowCollector<FontScaleViewState> {
    /**
     * The when expression must stay exhaustive, so any new FontScaleViewState needs its own branch
     * here.
     */
    override suspend fun emit(value: FontScaleViewState) = onPagerInteraction(
        when (value) {
            FontScaleViewState.Hidden -> ArticlePagerInteraction.OnCloseFontScaleView
            FontScaleViewState.Visible -> ArticlePagerInteraction.OnOpenFontScaleView
        }
    )
}

/**
 * The toolbar's font-scale view state opens and closes the pager's slider.
 */
internal suspend fun ArticleViewModel.collectPagerInteractionUpdates(onPagerInteraction: (ArticlePagerInteraction) -> Unit) {
    // Suspends while the flow keeps emitting and handles each state in turn.
    fontScaleViewState.collect(FontScaleCollector(onPagerInteraction))
}
