/*
 * Composes one article page: it gets a view model for the article, collects its state flows and
 * renders a scaffold with snackbar feedback, a live-blog floating button and the article body. The
 * body crossfades between the loading, paywall-blocked, content and error states. Handlers for
 * navigation, text-to-speech, push permission and screen tracking are composed beside the layout.
 * When LocalArticlePageInView reports the page as in view, the view model becomes the host's
 * toolbar, font-scale and coachmark listener, and its flows are forwarded to the host callbacks.
 */
package nl.pellatix.edition.article.presentation.ui

import androidx.activity.compose.BackHandler
import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.launch
import nl.pellatix.edition.article.model.ArticlePageIdentifier
import nl.pellatix.edition.article.model.ArticleViewState
import nl.pellatix.edition.article.model.toast.AuthorSubscriptionFeedbackViewState
import nl.pellatix.edition.article.presentation.ArticleViewModel
import nl.pellatix.edition.article.presentation.interaction.ArticleInteraction
import nl.pellatix.edition.article.presentation.interaction.ArticlePagerInteraction
import nl.pellatix.edition.article.presentation.interaction.BottomInfoViewState
import nl.pellatix.edition.article.presentation.live.ArticleFloatingActionButton
import nl.pellatix.edition.article.presentation.ui.navigation.ArticleNavigationHandler
import nl.pellatix.edition.article.presentation.ui.permission.ArticlePushPermissionHandler
import nl.pellatix.edition.article.presentation.ui.speech.ArticleTextToSpeechHandler
import nl.pellatix.edition.article.presentation.ui.toast.AuthorSubscriptionFeedbackSnackbarHost
import nl.pellatix.edition.feature.component.bookmark.model.BookmarkFeedbackViewState
import nl.pellatix.edition.feature.component.bookmark.ui.BookmarkFeedbackSnackBarHost
import nl.pellatix.edition.feature.component.tracking.legacy.PageViewType
import nl.pellatix.edition.feature.component.tracking.utils.ScreenViewTrackingHandler
import nl.pellatix.edition.temptation.presentation.ui.PayWallPresenter
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.article.presentation.interaction.ArticleNavigateEvent
import nl.pellatix.edition.article.presentation.ui.analytics.ArticleLastVisibleElement
import nl.pellatix.edition.article.presentation.ui.fontscale.FontScaleListener
import nl.pellatix.edition.article.presentation.ui.speech.TextToSpeechCoachmarkListener
import nl.pellatix.edition.component.toolbar.ToolbarActionListener
import nl.pellatix.edition.component.toolbar.ToolbarViewState
import nl.pellatix.edition.foundation.coroutines.launch
import nl.pellatix.edition.temptation.presentation.PayWallRouter
import nl.pellatix.edition.ui.components.widget.coachmark.CoachmarkViewState

@Composable
internal fun ArticleScreen(
    data: ArticlePageIdentifier,
    onNavigationEvent: (ArticleNavigateEvent) -> Unit,
    onPagerInteraction: (ArticlePagerInteraction) -> Unit,
    onPayWallEvent: (PayWallRouter.Destination) -> Unit,
    onToolbarState: (ToolbarViewState) -> Unit,
    setFontScaleListener: (FontScaleListener) -> Unit,
    setToolbarActionListener: (ToolbarActionListener) -> Unit,
    onTextToSpeechCoachmarkViewState: (CoachmarkViewState) -> Unit,
    setTextToSpeechCoachmarkListener: (TextToSpeechCoachmarkListener) -> Unit,
) {
    // Keyed by articleId so each article shown in a pager keeps its own view model instance; the
    // factory receives the whole identifier, not just the id.
    val viewModel = hiltViewModel<ArticleViewModel, ArticleViewModel.Factory>(
        key = data.articleId,
    ) {
        it.create(article = data)
    }

    // These flows are collected only while the lifecycle is at least started, so UI updates pause
    // in the background.
    val articleViewState by viewModel.viewState.collectAsStateWithLifecycle()
    val liveBlogButtonState by viewModel.liveBlogButtonState.collectAsStateWithLifecycle()
    val bottomInfoViewState by viewModel.bottomInfoViewState.collectAsStateWithLifecycle()
    // One host state is shared by both snackbar hosts below, so bookmark and author feedback go
    // through the same snackbar queue.
    val snackbarHostState = remember { SnackbarHostState() }
    // None is the initial value until the flow emits, so no bookmark snackbar is requested on
    // first composition.
    val bookmarkFeedback by viewModel.bookmarkFeedback.collectAsStateWithLifecycle(
        BookmarkFeedbackViewState.None,
    )
    val authorSubscriptionFeedback by viewModel.authorSubscriptionFeedbackViewState.collectAsStateWithLifecycle(
        AuthorSubscriptionFeedbackViewState.None,
    )
    // Only Content carries an article; Loading, BlockedContent and Error fall back to the theme's
    // primary background colour.
    val contentState = articleViewState as? ArticleViewState.Content
    val article = contentState?.article
    val backgroundColor = article?.backgroundColor() ?: AppTheme.colors.backgroundPrimary

    Box(contentAlignment = Alignment.TopStart) {
        Scaffold(
            snackbarHost = {
                Column(modifier = Modifier.animateContentSize()) {
                    BookmarkFeedbackSnackBarHost(
                        bookmarkFeedbackViewState = bookmarkFeedback,
                        snackbarHostState = snackbarHostState,
                        onDismissed = { viewModel.launch { viewModel.onBookmarkFeedbackShown() } },
                    )

                    AuthorSubscriptionFeedbackSnackbarHost(
                        authorSubscriptionFeedbackViewState = authorSubscriptionFeedback,
                        snackbarHostState = snackbarHostState,
                        onDismissed = { viewModel.onAuthorSubscriptionFeedbackShown() },
                    )
                }
            },
            floatingActionButton = {
                ArticleFloatingActionButton(
                    liveBlogButtonState = liveBlogButtonState,
                    onClicked = viewModel::onInteraction,
                )
            },
            containerColor = backgroundColor,
        ) { scaffoldPadding ->
            Box(
                modifier = Modifier.padding(scaffoldPadding),
                contentAlignment = Alignment.TopStart,
            ) {
                // The restore position is read from the view model and defaults to 0 when nothing
                // was recorded; onLastVisibleElement writes the latest element back, so the
                // position outlives this composition.
                ArticleContent(
                    viewState = articleViewState,
                    bottomInfoViewState = bottomInfoViewState,
                    lastVisibleBlockIndex = viewModel.lastVisibleArticleElement?.lastVisibleBlockIndex
                        ?: 0,
                    onArticleInteraction = viewModel::onInteraction,
                    onLastVisibleElement = { viewModel.lastVisibleArticleElement = it },
                    onPagerInteraction = onPagerInteraction,
                    onPayWallEvent = onPayWallEvent,
                )
            }
        }
    }

    // Composed outside the scaffold on every recomposition, whatever the current view state.
    ArticleNavigationHandler(
        viewModel = viewModel,
        onNavigationEvent = onNavigationEvent,
    )

    ArticleTextToSpeechHandler(
        viewModel = viewModel,
    )

    ArticlePushPermissionHandler(viewModel = viewModel)

    ArticleTrackingHandler(viewModel = viewModel, state = articleViewState)

    // Only the page currently marked in view should drive the shared toolbar and coachmark.
    val inView = LocalArticlePageInView.current

    // The effect restarts whenever inView changes, which cancels the collectors launched for the
    // previous value. When the page leaves view its forwarding stops, but the listeners are not
    // unset here; the next page that comes into view replaces them.
    LaunchedEffect(inView) {
        if (inView) {
            setToolbarActionListener(viewModel)
            setTextToSpeechCoachmarkListener(viewModel)
            setFontScaleListener(viewModel)
            // Each collector runs in its own child coroutine so the five collections proceed
            // concurrently within the effect's scope.
            launch { viewModel.collectToolbarState(onToolbarState) }
            launch { viewModel.collectTextToSpeechCoachmarkState(onTextToSpeechCoachmarkViewState) }
            launch { viewModel.collectNavigationEvents(onNavigationEvent) }
            launch { viewModel.collectPagerInteraction(onPagerInteraction) }
            launch { viewModel.collectPagerInteractionUpdates(onPagerInteraction) }
        }
    }
}

/**
 * Records a screen view once the page is in view, has loaded content and has a page view id from
 * ScreenViewTrackingHandler. Leaving the page is reported straight to the view model.
 */
@Composable
internal fun ArticleTrackingHandler(viewModel: ArticleViewModel, state: ArticleViewState) {
    val isInView = LocalArticlePageInView.current
    // Holds the id passed to trackScreenView until it is consumed by the effect below.
    var pageViewId by remember { mutableStateOf<String?>(null) }
    ScreenViewTrackingHandler(
        pageType = PageViewType.Article,
        isPageInView = isInView,
        trackScreenView = { pageViewId = it },
        trackScreenLeave = { viewModel.trackScreenLeave() },
    )
    // Example: the page comes into view while still Loading and an id arrives. The id is stored
    // but no effect exists yet. When Content arrives, the effect runs with isInView true and a
    // non-null id, tracks the view and raises the read count once.
    if (state is ArticleViewState.Content) {
        LaunchedEffect(isInView, pageViewId) {
            if (isInView) {
                pageViewId?.let {
                    viewModel.trackScreenView(pageViewId = it)
                    viewModel.onArticleReadCountIncrease()
                    // Clearing the id changes an effect key, so the effect restarts, finds null
                    // and does nothing; this prevents a second count for the same id.
                    pageViewId = null
                }
            }
        }
    }
}

/**
 * Renders the body for the current view state inside a crossfade, then the bottom info panel. Back
 * presses are routed to the pager.
 */
@Suppress("LongMethod", "LongParameterList")
@Composable
internal fun ArticleContent(
    viewState: ArticleViewState,
    bottomInfoViewState: BottomInfoViewState,
    lastVisibleBlockIndex: Int,
    onArticleInteraction: (ArticleInteraction) -> Unit,
    onLastVisibleElement: (ArticleLastVisibleElement) -> Unit,
    onPagerInteraction: (ArticlePagerInteraction) -> Unit,
    onPayWallEvent: (PayWallRouter.Destination) -> Unit,
) {
    // Hoisted outside the Crossfade so one list state survives state changes, for example a new
    // Content replacing an older one.
    val articleDataContentLazyListState = rememberLazyListState()

    // Back is turned into a pager interaction, the same event that dismissing a paywall sends.
    BackHandler {
        onPagerInteraction.invoke(ArticlePagerInteraction.OnBackClick)
    }

    // Any new state not equal to the previous one, including a second Content with changed data,
    // fades in over 600 ms.
    Crossfade(
        targetState = viewState,
        animationSpec = tween(durationMillis = 600),
        label = "cross fade article state",
    ) { state ->
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
            when (state) {
                // ArticleLoadingContent is shown while the article is loading; BlockedContent
                // shows only its paywalls, with no article body behind them.
                ArticleViewState.Loading -> ArticleLoadingContent()
                is ArticleViewState.BlockedContent ->
                    state.payWalls.forEach { payWall ->
                        PayWallPresenter(
                            payWall = payWall,
                            onDismiss = { onPagerInteraction.invoke(ArticlePagerInteraction.OnBackClick) },
                            onPayWallEvent = onPayWallEvent,
                        )
                    }

                is ArticleViewState.Content -> {
                    ArticleDataContent(
                        viewData = state.article,
                        position = lastVisibleBlockIndex,
                        lazyListState = articleDataContentLazyListState,
                        loadMoreScrollBehavior = state.scrollBehavior,
                        onInteraction = onArticleInteraction,
                        onLastVisibleElement = onLastVisibleElement,
                    )

                    // Drawn after the article in the same Box, so paywalls sit on top of the
                    // content. Each one is presented in list order, and dismissing any of them
                    // sends the pager a back click.
                    state.payWalls.forEach { payWall ->
                        PayWallPresenter(
                            payWall = payWall,
                            onDismiss = { onPagerInteraction.invoke(ArticlePagerInteraction.OnBackClick) },
                            onPayWallEvent = onPayWallEvent,
                        )
                    }
                }

                is ArticleViewState.Error -> {
                    // Retry goes to the view model as an article interaction, while the update-app
                    // button is handled by the pager.
                    ArticleErrorContent(
                        viewData = state.error,
                        onRetryClick = { onArticleInteraction(ArticleInteraction.OnRetryClick) },
                        onUpdateAppButtonClick = { onPagerInteraction(ArticlePagerInteraction.OnUpdateAppButtonClick) },
                    )
                }
            }
        }
    }

    // Placed outside the Crossfade, so the info panel does not fade with state changes. Its
    // dismissal and link clicks become article interactions.
    ArticleBottomInfoContent(
        state = bottomInfoViewState,
        onDismiss = { onArticleInteraction(ArticleInteraction.OnInfoPanelDismiss) },
        onUrlClick = { link -> onArticleInteraction(ArticleInteraction.OnLinkClick(link)) },
    )
}
