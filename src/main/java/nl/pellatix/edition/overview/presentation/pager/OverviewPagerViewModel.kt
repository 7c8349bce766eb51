/*
 * Drives the overview pager screen: it loads navigation data for a URL path taken from saved
 * state, and it exposes a loading/success/error view state, a toolbar state and a paywall state.
 * Each emission of the login-state use case calls fetchPayWalls. That call fetches the Home
 * paywall state, then reloads the navigation, and it publishes the paywall result only if no newer
 * request has started. The toolbar state combines login status with a section title flow, and a
 * successful Section load updates that title. Paywall delegate members are forwarded to the
 * injected delegate through class delegation.
 */
package nl.pellatix.edition.overview.presentation.pager

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.component.toolbar.ToolbarViewState
import nl.pellatix.edition.component.toolbar.mapper.ToolbarProfileActionMapper
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.foundation.coroutines.Coroutines
import nl.pellatix.edition.foundation.coroutines.launch
import nl.pellatix.edition.identity.domain.usecase.ObserveIsLoggedInStateUseCase
import nl.pellatix.edition.overview.domain.tracking.OverviewTrackingClick
import nl.pellatix.edition.overview.domain.tracking.TrackOverviewClickUseCase
import nl.pellatix.edition.overview.domain.usecase.GetOverviewNavigationUseCase
import nl.pellatix.edition.temptation.domain.model.PayWallConfiguration
import nl.pellatix.edition.temptation.domain.model.PayWallState
import nl.pellatix.edition.temptation.presentation.PayWallContentDelegate
import nl.pellatix.ui.icon.DpgIcons
import nl.pellatix.ui.utils.toViewData

@HiltViewModel
class OverviewPagerViewModel @Inject constructor(
    private val getOverviewNavigationUseCase: GetOverviewNavigationUseCase,
    private val overviewPagerViewDataMapper: OverviewPagerViewDataMapper,
    private val toolbarProfileActionMapper: ToolbarProfileActionMapper,
    private val trackOverviewClick: TrackOverviewClickUseCase,
    private val payWallDelegate: PayWallContentDelegate,
    observeIsLoggedInStateUseCase: ObserveIsLoggedInStateUseCase,
    savedStateHandle: SavedStateHandle,
) : ViewModel(), PayWallContentDelegate by payWallDelegate {

    /**
     * urlPath and destinationType are required navigation arguments: requireNotNull throws at
     * construction if either is missing, while title may be null.
     */
    private val urlPath: String = requireNotNull(savedStateHandle.get<String>("urlPath"))
    private val title: String? = savedStateHandle["title"]
    private val destinationType: OverviewDestinationType = requireNotNull(savedStateHandle.get<OverviewDestinationType>("destinationType"))

    /**
     * Shared eagerly with false as the start value, so the toolbar combine has a login value at
     * once and shows the logged-out action until the real state arrives.
     */
    private val isLoggedInFlow = observeIsLoggedInStateUseCase()
        .stateIn(viewModelScope, initialValue = false, started = SharingStarted.Eagerly)

    /**
     * Starts from the title argument; a null value makes the toolbar show the logo instead of
     * text.
     */
    private val sectionTitleFlow = MutableStateFlow(title)

    /**
     * Rebuilt whenever login status or section title changes, but only while collected; it reads
     * Hidden until the first combined value.
     */
    val toolbarViewState = combine(
        isLoggedInFlow,
        sectionTitleFlow
    ) { isLoggedIn, sectionTitle ->
        assembleToolbarState(
            sectionTitle = sectionTitle,
            isLoggedIn = isLoggedIn
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), initialValue = ToolbarViewState.Hidden)

    private val _viewState: MutableStateFlow<OverviewPagerState> = MutableStateFlow(OverviewPagerState.Loading)
    val viewState = _viewState.asStateFlow()

    private val _paywallState: MutableStateFlow<PayWallState> = MutableStateFlow(PayWallState.None)
    val payWallState = _paywallState.asStateFlow()
    /**
     * Counts fetchPayWalls calls so that only the latest one may publish its paywall result.
     */
    private val payWallRequest = AtomicInteger(0)

    /**
     * This is a separate collection of the login use case, not the shared isLoggedInFlow. Paywall
     * and navigation loading only begin once this flow emits, and they run again on every login
     * change.
     */
    init {
        observeIsLoggedInStateUseCase()
            .flowOn(Coroutines.Default)
            .onEach { fetchPayWalls() }
            .launchIn(viewModelScope)
    }

    fun fetchPayWalls() {
        // Example: call 1 takes number 1, then call 2 raises the counter to 2; when call 1
        // finishes, 1 != 2, so its older result is dropped.
        val request = payWallRequest.incrementAndGet()
        launch {
            val paywallState = getPayWallState(PayWallConfiguration.Home)
            // Every paywall refresh also reloads the navigation, which resets viewState to
            // Loading.
            fetchOverviewNavigation()
            if (request == payWallRequest.get()) _paywallState.value = paywallState
        }
    }

    fun onTabItemClick(index: Int, title: String) {
        // Tab tracking needs the total item count, which only a Success state holds; in any other
        // state it logs an error and tracks nothing.
        val currentViewState = _viewState.value as? OverviewPagerState.Success
        if (currentViewState != null) {
            trackOverviewClick(
                click = OverviewTrackingClick.Tab(
                    name = title,
                    position = index + 1,
                    elementsTotal = currentViewState.viewData.items.size
                )
            )
        } else {
            // Logs only when a logger is installed; with none, the failed click is silently
            // ignored.
            Tolbaaken.logger?.let { logger ->
                Tolbaaken.log(
                    logger,
                    null,
                    "On tab click was performed but the viewState is not OverviewPagerState.Success",
                    null,
                    TolbaakenLogLevel.Error
                )
            }
        }
    }

    private fun fetchOverviewNavigation() {
        launch {
            // Loading is emitted first on every call, including retries, so any earlier content or
            // error is replaced by the loader.
            _viewState.emit(OverviewPagerState.Loading)

            when (val result = getOverviewNavigationUseCase(id = urlPath)) {
                is ResultOf.Success -> {
                    val originalData = result.value
                    _viewState.emit(
                        OverviewPagerState.Success(
                            viewData = overviewPagerViewDataMapper.map(originalData)
                        )
                    )

                    // Only Section destinations take the loaded title for the toolbar; Home keeps
                    // its argument title or the logo.
                    if (destinationType == OverviewDestinationType.Section) {
                        sectionTitleFlow.value = originalData.title
                    }
                }
                is ResultOf.Error -> {
                    // The domain error is mapped to view data; onRetryClick restarts the same
                    // load.
                    _viewState.emit(
                        OverviewPagerState.Error(errorViewData = result.error.toViewData())
                    )
                }
            }
        }
    }

    fun onRetryClick() {
        fetchOverviewNavigation()
    }

    private fun assembleToolbarState(sectionTitle: String?, isLoggedIn: Boolean): ToolbarViewState.Content {
        return ToolbarViewState.Content(
            viewData = ToolbarViewData(
                navigation = assembleToolbarNavigation(),
                content = assembleToolbarContent(sectionTitle),
                actions = assembleToolbarActions(isLoggedIn = isLoggedIn)
            )
        )
    }

    /**
     * Home offers search in the navigation slot and Section offers back.
     */
    private fun assembleToolbarNavigation() =
        when (destinationType) {
            OverviewDestinationType.Home -> ToolbarViewData.ToolbarNavigation.Search
            OverviewDestinationType.Section -> ToolbarViewData.ToolbarNavigation.Back
        }


    private fun assembleToolbarContent(sectionTitle: String?): ToolbarViewData.Content {
        // A null section title falls back to the large logo image.
        return if (sectionTitle != null) {
            ToolbarViewData.Content.Title(text = sectionTitle)
        } else {
            ToolbarViewData.Content.Image(drawable = DpgIcons.logo.logoLargeDrawableAlt)
        }
    }

    /**
     * The single toolbar action is the profile action, which depends on whether the user is logged
     * in.
     */
    private fun assembleToolbarActions(isLoggedIn: Boolean): ToolbarViewData.Actions.Icons {
        return ToolbarViewData.Actions.Icons(
            actions = listOf(
                toolbarProfileActionMapper(isUser = isLoggedIn)
            )
        )
    }
}
