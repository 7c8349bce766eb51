/*
 * Loads one article, picked by the injected ArticlePageIdentifier, and turns it into view state,
 * toolbar state, paywall state and one-shot UI events. On creation it first asks for the article's
 * paywall state. A blocking paywall stops loading, while no paywall or only non-blocking paywalls
 * lead to a fetch. Each fetch result is written to articleResult, and a single collector started
 * in init reacts to it: success goes on to the author subscription state and then to
 * onArticleUpdated, and errors become an error view state. Many helpers called here are not
 * defined in this class and are forwarded to the delegate interfaces listed in the class header.
 */
package nl.pellatix.edition.article.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.q42.tolbaaken.logi
import com.q42.tolbaaken.logw
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import nl.pellatix.config.core.domain.experiment.Experiment
import nl.pellatix.config.core.domain.experiment.GetExperimentVariantUseCase
import nl.pellatix.config.core.domain.experiment.TrackExperimentConversionUseCase
import nl.pellatix.domain.base.GeneralDomainError
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.domain.base.successValueOrNull
import nl.pellatix.edition.article.domain.model.Article
import nl.pellatix.edition.article.domain.model.ArticlePublishingFormat
import nl.pellatix.edition.article.domain.usecase.GetArticleMomentUseCase
import nl.pellatix.edition.article.domain.usecase.GetArticleUseCase
import nl.pellatix.edition.article.domain.usecase.PrependHomeToUrlUseCase
import nl.pellatix.edition.article.mappers.ArticleViewDataMapper
import nl.pellatix.edition.article.mappers.onSubscribeState
import nl.pellatix.edition.article.mappers.onUnsubscribeState
import nl.pellatix.edition.article.mappers.toReadHistory
import nl.pellatix.edition.article.mappers.toToolbarModel
import nl.pellatix.edition.article.model.ArticlePageIdentifier
import nl.pellatix.edition.article.model.ArticleScrollBehavior
import nl.pellatix.edition.article.model.ArticleViewState
import nl.pellatix.edition.article.model.body.LiveBlogViewData
import nl.pellatix.edition.article.model.header.HeaderAuthorSubscriptionState
import nl.pellatix.edition.article.model.toast.AuthorSubscriptionFeedbackViewState
import nl.pellatix.edition.article.presentation.interaction.ArticleInteraction
import nl.pellatix.edition.article.presentation.interaction.ArticleNavigateEvent
import nl.pellatix.edition.article.presentation.interaction.BottomInfoViewState
import nl.pellatix.edition.article.presentation.interaction.toShareEvent
import nl.pellatix.edition.article.presentation.live.LiveBlogMomentsDelegate
import nl.pellatix.edition.article.presentation.ui.fontscale.FontScaleListener
import nl.pellatix.edition.article.presentation.ui.onboarding.ArticleFeatureOnboardingDelegate
import nl.pellatix.edition.article.presentation.ui.speech.TextToSpeechCoachmarkListener
import nl.pellatix.edition.article.tracking.ArticleTrackingDelegate
import nl.pellatix.edition.article.tracking.ArticleTrackingDelegateImpl
import nl.pellatix.edition.component.toolbar.ToolbarActionListener
import nl.pellatix.edition.component.toolbar.ToolbarDelegate
import nl.pellatix.edition.component.toolbar.ToolbarViewState
import nl.pellatix.edition.component.toolbar.ui.ToolbarState
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.domain.data.onboarding.domain.author.SetAuthorSubscriptionOnboardingShownUseCase
import nl.pellatix.edition.domain.data.onboarding.domain.author.ShowAuthorSubscriptionOnboardingUseCase
import nl.pellatix.edition.domain.data.onboarding.domain.bookmark.IncrementArticlePageVisitsUseCase
import nl.pellatix.edition.domain.data.onboarding.domain.bookmark.ShowBookmarkOnboardingOnBookmarkUseCase
import nl.pellatix.edition.domain.data.onboarding.domain.bookmark.ShowBookmarkOnboardingOnPageVisitUseCase
import nl.pellatix.edition.domaindata.readhistory.domain.IncrementHistoryReadCountUseCase
import nl.pellatix.edition.foundation.coroutines.Coroutines
import nl.pellatix.edition.foundation.coroutines.launch
import nl.pellatix.edition.foundation.coroutines.mutableSingleEventFlow
import nl.pellatix.edition.identity.domain.usecase.IsLoggedInUseCase
import nl.pellatix.edition.identity.domain.usecase.ObserveLoggedInStateChangeUseCase
import nl.pellatix.edition.navigation.model.ArticleDestination
import nl.pellatix.edition.navigation.model.ShareEvent
import nl.pellatix.edition.push.data.model.PushSettingsLocation
import nl.pellatix.edition.push.domain.usecase.GetSubscriptionStateUseCase
import nl.pellatix.edition.push.domain.usecase.SetPushCategoryEnabledUseCase
import nl.pellatix.edition.push.ui.PushSettingsDelegate
import nl.pellatix.edition.temptation.domain.model.PayWall
import nl.pellatix.edition.temptation.domain.model.PayWallState
import nl.pellatix.edition.temptation.presentation.PayWallContentDelegate
import nl.pellatix.feature.component.privacy.presentation.ConsentManager
import nl.pellatix.edition.image.gallery.model.ImageGalleryViewState
import nl.pellatix.ui.utils.toViewData

/**
 * The identifier is passed in at creation through Factory, and every other dependency is injected.
 * Unqualified calls not defined in this class, such as updateToolbar, getArticlePayWallState or
 * hasPushPermission, resolve to members of the delegated interfaces. toolbarDelegate and
 * pushSettingsDelegate are kept as properties as well as being delegated to.
 */
@HiltViewModel(assistedFactory = ArticleViewModel.Factory::class)
internal class ArticleViewModel @AssistedInject constructor(
    @Assisted private val articlePageIdentifier: ArticlePageIdentifier,
    internal val consentManager: ConsentManager,
    private val getArticleUseCase: GetArticleUseCase,
    private val getArticleMomentUseCase: GetArticleMomentUseCase,
    private val incrementHistoryReadCountUseCase: IncrementHistoryReadCountUseCase,
    private val isLoggedInUseCase: IsLoggedInUseCase,
    internal val mapper: ArticleViewDataMapper,
    private val observeLoggedInStateChangeUseCase: ObserveLoggedInStateChangeUseCase,
    internal val prependHomeToUrlUseCase: PrependHomeToUrlUseCase,
    private val getSubscriptionStateUseCase: GetSubscriptionStateUseCase,
    private val setPushCategoryEnabledUseCase: SetPushCategoryEnabledUseCase,
    private val toolbarDelegate: ToolbarDelegate,
    internal val showAuthorSubscriptionOnboardingUseCase: ShowAuthorSubscriptionOnboardingUseCase,
    private val setAuthorSubscriptionOnboardingShownUseCase: SetAuthorSubscriptionOnboardingShownUseCase,
    private val pushSettingsDelegate: PushSettingsDelegate,
    private val getExperimentVariantUseCase: GetExperimentVariantUseCase,
    private val trackExperimentConversionUseCase: TrackExperimentConversionUseCase,
    private val showBookmarkOnboardingOnPageVisitUseCase: ShowBookmarkOnboardingOnPageVisitUseCase,
    internal val showBookmarkOnboardingOnBookmarkUseCase: ShowBookmarkOnboardingOnBookmarkUseCase,
    private val incrementArticlePageVisitsUseCase: IncrementArticlePageVisitsUseCase,
    articleFeatureOnboardingDelegate: ArticleFeatureOnboardingDelegate,
    articleTrackingDelegate: ArticleTrackingDelegateImpl,
    liveBlogMomentsDelegate: LiveBlogMomentsDelegate,
    payWallDelegate: PayWallContentDelegate,
) : ViewModel(),
    ToolbarActionListener,
    TextToSpeechCoachmarkListener,
    FontScaleListener,
    PayWallContentDelegate by payWallDelegate,
    ToolbarDelegate by toolbarDelegate,
    LiveBlogMomentsDelegate by liveBlogMomentsDelegate,
    ArticleTrackingDelegate by articleTrackingDelegate,
    ArticleFeatureOnboardingDelegate by articleFeatureOnboardingDelegate,
    PushSettingsDelegate by pushSettingsDelegate {
    // Hilt uses this assisted factory to build the view model with the page identifier chosen by
    // the caller.
    @AssistedFactory
    interface Factory {
        fun create(article: ArticlePageIdentifier): ArticleViewModel
    }

    // Starts as Loading and is written by verifyPayWallState, getArticle, processPaywalls and the
    // articleResult collector. It is internal rather than private, so other code in the module can
    // emit to it.
    internal val _viewState = MutableStateFlow<ArticleViewState>(ArticleViewState.Loading)

    internal val viewState: StateFlow<ArticleViewState> = _viewState

    // Cleared on every paywall check and set to the full list only when none of the paywalls
    // blocks the content. Nothing in this class reads it back.
    internal val _payWalls = MutableStateFlow<List<PayWall>>(emptyList())

    // Written from non-suspending callers with tryEmit. onAuthorSubscriptionFeedbackShown emits
    // None after the UI has shown a subscribe or unsubscribe message.
    private val _authorSubscriptionFeedbackViewState = mutableSingleEventFlow<AuthorSubscriptionFeedbackViewState>()
    val authorSubscriptionFeedbackViewState: Flow<AuthorSubscriptionFeedbackViewState> = _authorSubscriptionFeedbackViewState

    internal val _imageGalleryViewState = mutableSingleEventFlow<ImageGalleryViewState>()
    val imageGalleryViewState: Flow<ImageGalleryViewState> = _imageGalleryViewState

    internal val _bottomInfoViewState = MutableStateFlow<BottomInfoViewState>(BottomInfoViewState.Hidden)
    val bottomInfoViewState: StateFlow<BottomInfoViewState> = _bottomInfoViewState

    internal val _articleNavigateEvent = mutableSingleEventFlow<ArticleNavigateEvent>()
    val navigateEvent: Flow<ArticleNavigateEvent> = _articleNavigateEvent

    // Fires when a push subscription is requested without notification permission. The
    // subscription itself is not changed in that case.
    private val _requestPushPermission = mutableSingleEventFlow<Unit>()
    val requestPushPermission: Flow<Unit> = _requestPushPermission

    // Set to ScrollToFirstLiveBlogMoment only when a live blog moment is fetched.
    // consumeScrollBehavior hands it out once.
    internal var scrollBehavior: ArticleScrollBehavior = ArticleScrollBehavior.None

    // Null means no result yet or a reload in progress, because getArticle resets it before
    // fetching. It holds either a success or an error, and it is the single input of the
    // initializeArticle pipeline.
    private val articleResult: MutableStateFlow<ResultOf<Article>?> = MutableStateFlow(null)

    // Null while loading, after an error, or before any fetch. This is why every caller below uses
    // a null check or an early return.
    internal val currentArticle: Article?
        get() = articleResult.value?.successValueOrNull

    // The articleResult collector is started here. verifyPayWallState then resets the view state
    // to Loading and begins the paywall check that may end in getArticle.
    init {
        observeUserLoginState()
        initializeToolbar()
        initializeArticle()
        verifyPayWallState()
        launch {
            articleFeatureOnboardingDelegate.init()
        }
        initAATest()
    }

    // Reads and logs the AATest variant, then records a conversion for the same experiment on
    // every creation of this view model.
    private fun initAATest() {
        val currentVariant = getExperimentVariantUseCase(Experiment.AATest)
        logi { "AATest experiment variant $currentVariant" }
        trackExperimentConversionUseCase(Experiment.AATest)
    }

    // Every login state change is handed to ArticleLoginStateCollector, which is bound to this
    // view model.
    private fun observeUserLoginState() = launch {
        observeLoggedInStateChangeUseCase()
            .collect(ArticleLoginStateCollector(this@ArticleViewModel))
    }

    private fun initializeToolbar() = launch {
        updateToolbar(ToolbarState.DefaultToolbar)
    }

    // Runs upstream on Coroutines.IO. onEach suspends until onArticleReceived's collection ends.
    // While it runs, newer articleResult values wait, and the StateFlow keeps only the latest.
    // Null values (reload in progress) are skipped.
    private fun initializeArticle() {
        articleResult
            .filterNotNull()
            .onEach { result ->
                when (result) {
                    is ResultOf.Success -> onArticleReceived(article = result.value)
                    is ResultOf.Error -> _viewState.emit(ArticleViewState.Error(error = result.error.toViewData()))
                }
            }
            .catch {
                // Any exception thrown while handling a result shows a general error. Once catch
                // has run, the flow completes, so later values of articleResult are not handled
                // any more.
                _viewState.emit(ArticleViewState.Error(GeneralDomainError.Other.toViewData()))
            }
            .flowOn(Coroutines.IO).launchIn(scope = viewModelScope)
    }

    // The author's subscription id may be null when there is no byline. The subscription state
    // flow is collected together with the article by ArticleReceivedCollector.
    // onAuthorSubscriptionCoachmarkDismissed calls this again to rebuild that state.
    private suspend fun onArticleReceived(article: Article) {
        val authorId = article.header.authorByline?.subscriptionId
        getSubscriptionStateUseCase(authorId)
            .collect(ArticleReceivedCollector(viewModel = this, article = article))
    }

    suspend fun onArticleUpdated(article: Article) {
        // This two-argument overload is not defined here, so it resolves to one of the delegated
        // interfaces. It receives viewModelScope to run its own work in.
        onArticleUpdated(article, scope = viewModelScope)
        updateToolbar(article.toToolbarModel())
        onArticleLoaded(
            article = article,
            interactionType = articlePageIdentifier.interactionType,
            source = articlePageIdentifier.source,
        )

        // Bookmark onboarding is considered only for Full articles, and it is shown only when the
        // page-visit use case allows it.
        if (article.articlePublishingFormat == ArticlePublishingFormat.Full) {
            if (showBookmarkOnboardingOnPageVisitUseCase()) {
                showBookmarkOnboarding()
            }
        }
    }

    // Does nothing when no article is loaded. Otherwise it bumps the read count under the
    // article's read-history key, and then the page-visit counter that the bookmark onboarding
    // looks at.
    fun onArticleReadCountIncrease() = launch {
        val article = currentArticle ?: return@launch
        incrementHistoryReadCountUseCase(article.toReadHistory().key)
        incrementArticlePageVisitsUseCase()
    }

    fun verifyPayWallState() {
        // Both values are reset synchronously, before the asynchronous check. A repeated call
        // therefore clears old paywalls and shows Loading at once.
        _payWalls.value = emptyList()
        _viewState.value = ArticleViewState.Loading

        launch {
            val payWallState = getArticlePayWallState(articleId = articlePageIdentifier.articleId)
            when (payWallState) {
                is PayWallState.Available -> {
                    val payWalls = payWallState.payWalls
                    // verifyPayWallStateGetArticle is not defined in this class. It runs only when
                    // no paywall in the list blocks the content.
                    processPaywalls(payWalls) { verifyPayWallStateGetArticle() }
                }

                PayWallState.None -> getArticle()
            }
        }
    }

    suspend fun processPaywalls(payWalls: List<PayWall>, onNonRestrictivePayWall: suspend () -> Unit) {
        // Only the first blocker matters. For example, for [A(isBlocker=false),
        // B(isBlocker=true)], B is found, the view shows BlockedContent with both A and B, the
        // toolbar switches to PayWall, and the callback is not run. An empty list has no blocker,
        // so the list is stored as empty and the callback runs.
        val restrictingPayWall = payWalls.find { payWall -> payWall.isBlocker }
        if (restrictingPayWall == null) {
            _payWalls.value = payWalls
            onNonRestrictivePayWall()
        } else {
            val blockedViewState = ArticleViewState.BlockedContent(payWalls)
            _viewState.emit(blockedViewState)
            setToolbarState(ToolbarViewState.PayWall)
        }
    }

    suspend fun getArticle() {
        // Loading is shown and the old result is cleared before the fetch, so currentArticle is
        // null until the new result arrives.
        _viewState.emit(ArticleViewState.Loading)
        articleResult.emit(null)
        // The when covers all three identifier kinds. A classic paper fetch also passes its paper
        // id, and a live blog moment goes through a separate use case.
        val result = when (val id = articlePageIdentifier) {
            is ArticlePageIdentifier.ClassicPaper -> {
                getArticleUseCase(
                    articleId = id.articleId,
                    classicPaperId = id.classicPaperId,
                    source = id.source,
                )
            }
            is ArticlePageIdentifier.Default -> {
                getArticleUseCase(
                    articleId = id.articleId,
                    source = id.source,
                )
            }
            is ArticlePageIdentifier.LiveBlogMoment -> {
                // Set before the fetch, so the scroll request is already in place by the time the
                // moment is rendered.
                scrollBehavior = ArticleScrollBehavior.ScrollToFirstLiveBlogMoment
                getArticleMomentUseCase(
                    articleId = id.articleId,
                    source = id.source,
                    momentId = id.momentId,
                )
            }
        }
        // Errors are not thrown here. They arrive as ResultOf.Error, which the collector turns
        // into an error view state.
        articleResult.emit(result)
    }

    // The UI listener callbacks below do not suspend, so each one starts a coroutine for the
    // suspending delegate call.
    override fun onToolbarAction(action: ToolbarViewData.ToolbarAction) {
        launch {
            onToolbarActionSuspend(action)
        }
    }

    override fun onTTSCoachmarkDismissed() {
        launch {
            onTextToSpeechCoachMarkDismissed()
        }
    }

    // The dismissal is handled first, then the chosen scale is tracked.
    override fun onFontScaleViewDismissed(fontScale: Float) {
        launch {
            onFontScaleDismissed()
            trackFontScaleUpdated(fontScale = fontScale)
        }
    }

    fun onInteraction(interaction: ArticleInteraction) {
        // Each interaction gets its own handler and coroutine, so handling of two quick
        // interactions may overlap.
        launch { ArticleInteractionHandler(interaction, viewModel = this@ArticleViewModel).run() }
    }

    fun onAuthorSubscriptionFeedbackShown() {
        _authorSubscriptionFeedbackViewState.tryEmit(AuthorSubscriptionFeedbackViewState.None)
    }

    // The onboarding is marked as shown first. Then the current article is run through
    // onArticleReceived again, so its subscription state is collected anew. With no article, only
    // the marking happens.
    fun onAuthorSubscriptionCoachmarkDismissed() {
        launch {
            setAuthorSubscriptionOnboardingShownUseCase()
            currentArticle?.let { onArticleReceived(article = it) }
        }
    }

    // Feeds an article from outside into the same pipeline as a fetch, so it reaches
    // onArticleReceived through the initializeArticle collector.
    suspend fun onArticleUpdate(article: Article) {
        articleResult.emit(ResultOf.Success(article))
    }

    // Returns the pending behavior and resets it to None. A second call right after returns None,
    // so the scroll happens once per fetch.
    fun consumeScrollBehavior(): ArticleScrollBehavior {
        val scrollBehavior = scrollBehavior
        this.scrollBehavior = ArticleScrollBehavior.None
        return scrollBehavior
    }

    // Leaves the moment view by opening the same article id as a Default destination.
    fun onCloseLiveBlogMomentClick() {
        _articleNavigateEvent.tryEmit(
            ArticleNavigateEvent.OpenArticle(
                articleDestination = ArticleDestination.Default(
                    articleId = articlePageIdentifier.articleId,
                ),
            ),
        )
    }

    // Opens the same article as a moment destination, which goes through getArticleMomentUseCase
    // and the scroll-to-moment behavior.
    fun onLiveBlogHighlightClick(momentId: String) {
        _articleNavigateEvent.tryEmit(
            ArticleNavigateEvent.OpenArticle(
                articleDestination = ArticleDestination.LiveBlogMoment(
                    articleId = articlePageIdentifier.articleId,
                    momentId = momentId,
                ),
            ),
        )
    }

    // Without permission, only the permission request is emitted. The caller must invoke
    // updatePushSubscription again once permission is granted.
    fun onPushSubscriptionClick(subscriptionState: HeaderAuthorSubscriptionState, authorName: String) {
        if (hasPushPermission()) {
            updatePushSubscription(subscriptionState, authorName)
        } else {
            _requestPushPermission.tryEmit(Unit)
        }
    }

    // Flips the current state. Subscribed shows the unsubscribe feedback and disables the
    // category. NotSubscribed shows the subscribe feedback and enables it. None changes nothing.
    fun updatePushSubscription(subscriptionState: HeaderAuthorSubscriptionState, authorName: String) {
        when (subscriptionState) {
            is HeaderAuthorSubscriptionState.None -> {
                // nothing to do
            }

            is HeaderAuthorSubscriptionState.Subscribed -> {
                _authorSubscriptionFeedbackViewState.tryEmit(onUnsubscribeState)
                onPushSubscriptionChange(
                    id = subscriptionState.id,
                    title = authorName,
                    shouldSetSubscribed = false,
                )
            }

            is HeaderAuthorSubscriptionState.NotSubscribed -> {
                _authorSubscriptionFeedbackViewState.tryEmit(onSubscribeState)
                onPushSubscriptionChange(
                    id = subscriptionState.id,
                    title = authorName,
                    shouldSetSubscribed = true,
                )
            }
        }
    }

    fun onOpenNotificationSettingsClick() {
        _articleNavigateEvent.tryEmit(
            ArticleNavigateEvent.OpenNotificationSettings,
        )
    }

    fun onPushSubscriptionChange(
        id: String,
        title: String,
        shouldSetSubscribed: Boolean,
    ) {
        // This also marks the author onboarding as shown and re-collects the subscription state in
        // its own coroutine. The category update below runs in a separate coroutine.
        onAuthorSubscriptionCoachmarkDismissed()
        launch {
            // The author subscription is stored as a push category keyed by the subscription id,
            // with PushSettingsLocation.Settings as the location. The change is tracked
            // afterwards.
            setPushCategoryEnabledUseCase(
                location = PushSettingsLocation.Settings,
                categoryId = id,
                enabled = shouldSetSubscribed,
            )
            trackPushSubscriptionChanged(
                isSubscribed = shouldSetSubscribed,
                subscriptionTitle = title,
                subscriptionId = id,
            )
        }
    }

    // Does nothing when no article is loaded. The event carries the publication's short id and the
    // source the page was opened from.
    internal fun showBookmarkOnboarding() {
        currentArticle?.let { article ->
            _articleNavigateEvent.tryEmit(
                ArticleNavigateEvent.BookmarkOnboarding(
                    contentId = article.publication.shortId,
                    source = this@ArticleViewModel.articlePageIdentifier.source,
                ),
            )
        }
    }

    fun onLiveBlogMomentShareClick(viewData: LiveBlogViewData.LiveBlogMomentShareButtonViewData) {
        // The share link is built with the article URL as its base, which is null when no article
        // is loaded. An Unavailable result only logs a warning and emits no event.
        val shareEvent = viewData.toShareEvent(baseUrl = currentArticle?.url)
        when (shareEvent) {
            ShareEvent.Unavailable -> logw { "Live Blog moment share clicked but no share event available" }
            is ShareEvent.ViewData -> _articleNavigateEvent.tryEmit(ArticleNavigateEvent.Share(shareEvent))
        }
    }
}
