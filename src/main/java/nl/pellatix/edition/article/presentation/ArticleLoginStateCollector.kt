/*
 * Re-checks the paywall on every login state emission and ignores the Boolean value itself.
 */
package nl.pellatix.edition.article.presentation

import kotlinx.coroutines.flow.FlowCollector

internal class ArticleLoginStateCollector(private val viewModel: ArticleViewModel) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        viewModel.verifyPayWallState()
    }
}
