/*
 * Routes one ArticleInteraction to the matching ArticleViewModel work: analytics tracking,
 * navigation events, view state emissions or live blog loading. Each handler holds a single
 * interaction, and run dispatches it once through a when expression. Navigation and image gallery
 * states are pushed with tryEmit, but the bottom info panel uses the suspending emit, so run must
 * itself suspend. Live blog loads run in the view model's scope and report results back through
 * onArticleUpdate.
 */
package nl.pellatix.edition.article.presentation

import androidx.lifecycle.viewModelScope
import nl.pellatix.edition.article.mappers.asImageGalleryViewState
import nl.pellatix.edition.article.model.ArticleScrollBehavior
import nl.pellatix.edition.article.presentation.interaction.ArticleInteraction
import nl.pellatix.edition.article.presentation.interaction.ArticleNavigateEvent
import nl.pellatix.edition.article.presentation.interaction.BottomInfoViewState
import nl.pellatix.edition.navigation.model.ArticleDestination

internal class ArticleInteractionHandler(
    private val interaction: ArticleInteraction,
    private val viewModel: ArticleViewModel
) {
    suspend fun run() = when (interaction) {
        is ArticleInteraction.OnAuthorClick -> {
            // Tracking comes first, and the author link is passed through prependHomeToUrlUseCase,
            // so OpenLink carries that result rather than the raw link.
            viewModel.trackAuthorClick(interaction.name)
            viewModel._articleNavigateEvent.tryEmit(
                ArticleNavigateEvent.OpenLink(
                    viewModel.prependHomeToUrlUseCase(interaction.link),
                ),
            )
        }


        is ArticleInteraction.OnTeaserClick -> {
            (viewModel.currentArticle)?.let {
                // The teaser click is tracked only while an article is current, but the navigation
                // below still happens without one.
                viewModel.trackTeaserClick(interaction)
            }
            // Open the article in-app when it has a short id, otherwise fall back to its external URL
            interaction.listTeaserItemViewData.shortId?.let { shortId ->
                viewModel._articleNavigateEvent.tryEmit(
                    ArticleNavigateEvent.OpenArticle(
                        ArticleDestination.Default(shortId),
                    ),
                )
            } ?: interaction.listTeaserItemViewData.externalUrl?.let { externalUrl ->
                viewModel._articleNavigateEvent.tryEmit(
                    ArticleNavigateEvent.OpenLink(externalUrl),
                )
            }
        }


        // A retry reloads the article through the view model.
        ArticleInteraction.OnRetryClick -> {
            viewModel.getArticle()
        }

        is ArticleInteraction.OnLinkClick -> {
            // A plain link is emitted unchanged, unlike the author link above.
            viewModel._articleNavigateEvent.tryEmit(
                ArticleNavigateEvent.OpenLink(
                    interaction.link,
                ),
            )
        }

        is ArticleInteraction.OnImageClick -> {
            // The gallery state is built from the current view state value, with the clicked image
            // id.
            viewModel._imageGalleryViewState.tryEmit(
                viewModel.viewState.value.asImageGalleryViewState(
                    imageId = interaction.id,
                ),
            )
        }

        is ArticleInteraction.OnInfoClick -> viewModel._bottomInfoViewState.emit(
            BottomInfoViewState.Visible(interaction.informationViewData),
        )
        is ArticleInteraction.OnInfoPanelDismiss -> viewModel._bottomInfoViewState.emit(
            BottomInfoViewState.Hidden,
        )
        is ArticleInteraction.OnNewMomentsClicked -> {
            // The scroll behavior is set before the load starts, even when no article is current.
            // ArticleReceivedCollector later reads it through consumeScrollBehavior when it emits
            // the next Content state.
            viewModel.trackLiveBlogButtonClick(interaction.analyticsButtonTitle)
            viewModel.scrollBehavior = ArticleScrollBehavior.ScrollToFirstLiveBlogMoment
            // Nothing loads while no article is current.
            viewModel.currentArticle?.let { currentArticle ->
                viewModel.onLiveBlogNewMomentsClicked(
                    liveBlogId = interaction.viewData.momentsCount.liveBlogId,
                    momentDateTime = interaction.viewData.momentsCount.dateTime,
                    scope = viewModel.viewModelScope,
                    article = currentArticle,
                    onArticleUpdated = viewModel::onArticleUpdate,
                )
            }
        }

        is ArticleInteraction.OnLiveBlogGetOldMomentsButtonClick -> {
            // Unlike the new-moments click, this branch leaves the scroll behavior alone. A
            // missing live blog id or oldest moment date is passed as an empty string.
            viewModel.trackLiveBlogButtonClick(interaction.buttonTitle)
            viewModel.currentArticle?.let { currentArticle ->
                viewModel.onLiveBlogOldMomentsClick(
                    liveBlogId = interaction.liveBlogId.orEmpty(),
                    momentDateTime = interaction.oldestMomentDateTime.orEmpty(),
                    scope = viewModel.viewModelScope,
                    article = currentArticle,
                    onArticleUpdated = viewModel::onArticleUpdate,
                )
            }
        }

        is ArticleInteraction.OnCloseLiveBlogMomentClick ->
            viewModel.onCloseLiveBlogMomentClick()

        is ArticleInteraction.OnLiveBlogMomentShareClick ->
            viewModel.onLiveBlogMomentShareClick(
                interaction.viewData,
            )

        is ArticleInteraction.OnLiveBlogHighlightMomentClick ->
            viewModel.onLiveBlogHighlightClick(
                interaction.momentId,
            )

        is ArticleInteraction.OnAuthorSubscriptionClick -> {
            // Passes the current subscription state and author name, so the view model can decide
            // whether to subscribe or unsubscribe.
            viewModel.onPushSubscriptionClick(
                interaction.subscriptionState,
                interaction.authorName,
            )
        }
        is ArticleInteraction.OnOpenNotificationSettingsClick -> {
            viewModel.onOpenNotificationSettingsClick()
        }

        is ArticleInteraction.OnAuthorSubscriptionCoachmarkDismissed -> {
            viewModel.onAuthorSubscriptionCoachmarkDismissed()
        }

    }
}
