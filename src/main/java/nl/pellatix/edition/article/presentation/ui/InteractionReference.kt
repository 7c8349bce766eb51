/*
 * Adapts the view model's onInteraction handler into a plain (ArticleInteraction) -> Unit function
 * value that can be passed as a callback.
 */
package nl.pellatix.edition.article.presentation.ui

import nl.pellatix.edition.article.presentation.ArticleViewModel
import nl.pellatix.edition.article.presentation.interaction.ArticleInteraction

private class InteractionReference(private val viewModel: ArticleViewModel) : (ArticleInteraction) -> Unit {
    override fun invoke(interaction: ArticleInteraction) = viewModel.onInteraction(interaction)
}
