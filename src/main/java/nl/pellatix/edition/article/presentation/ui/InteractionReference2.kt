/*
 * Works the same as InteractionReference: a function value that forwards each ArticleInteraction
 * straight to the view model's onInteraction.
 */
package nl.pellatix.edition.article.presentation.ui

import nl.pellatix.edition.article.presentation.ArticleViewModel
import nl.pellatix.edition.article.presentation.interaction.ArticleInteraction

private class InteractionReference2(private val viewModel: ArticleViewModel) : (ArticleInteraction) -> Unit {
    override fun invoke(interaction: ArticleInteraction) = viewModel.onInteraction(interaction)
}
