/*
 * Turns each subscription state emission for one fixed article into a Content view state, then
 * reports that article as updated. The mapper combines the article, social media consent,
 * subscription state and the onboarding decision, and the paywalls come from the current _payWalls
 * value.
 */
package nl.pellatix.edition.article.presentation

import kotlinx.coroutines.flow.FlowCollector
import nl.pellatix.edition.article.domain.model.Article
import nl.pellatix.edition.article.model.ArticleViewState
import nl.pellatix.edition.push.domain.model.SubscriptionState
import nl.pellatix.feature.component.privacy.domain.model.CustomPurpose

internal class ArticleReceivedCollector(private val viewModel: ArticleViewModel, private val article: Article) :
    FlowCollector<SubscriptionState?> {
    override suspend fun emit(subscriptionState: SubscriptionState?) {

        // A null subscription state reaches the mapper as None, and social media consent is read
        // again on every emission.
        val data = viewModel.mapper(
            article,
            viewModel.consentManager.isCustomPurposeAllowed(CustomPurpose.SocialMedia),
            subscriptionState ?: SubscriptionState.None,
            viewModel.showAuthorSubscriptionOnboardingUseCase(article.hasTextToSpeech),
        )


        // The scroll behavior comes from consumeScrollBehavior, which is where a
        // ScrollToFirstLiveBlogMoment set by the interaction handler is picked up.
        viewModel._viewState.emit(
            ArticleViewState.Content(
                article = data,
                payWalls = viewModel._payWalls.value,
                scrollBehavior = viewModel.consumeScrollBehavior()
            )
        )
        viewModel.onArticleUpdated(article)
    }
}
