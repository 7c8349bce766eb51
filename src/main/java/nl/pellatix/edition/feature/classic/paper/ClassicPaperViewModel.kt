/*
 * Drives a classic newspaper PDF screen. It reads the paper id and date from saved state, then
 * starts two parallel coroutines at construction: one loads the PDF location and one loads
 * per-page publication data. It turns PDF viewer events into screen state, article navigation and
 * tracking calls. Page changes update the current page index, track page views and store the last
 * opened page. Clicks are matched against per-page hit boxes to find an article. Toolbar state is
 * the only source of overview visibility, and page lookups find nothing until publicationData has
 * loaded.
 */
package nl.pellatix.edition.feature.classic.paper

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

import nl.pellatix.domain.base.map
import nl.pellatix.domain.base.mapError
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData.Actions
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData.Content
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData.ToolbarAction
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData.ToolbarAction.Overview
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData.ToolbarNavigation
import nl.pellatix.edition.domain.data.classic.paper.domain.model.ClassicPaperPublicationData
import nl.pellatix.edition.domain.data.classic.paper.domain.model.HitBox
import nl.pellatix.edition.domain.data.classic.paper.domain.model.Page
import nl.pellatix.edition.domain.data.classic.paper.domain.useCase.DidLastOpenedPdfIdChangeUseCase
import nl.pellatix.edition.domain.data.classic.paper.domain.useCase.GetClassicPaperPdfUriDataUseCase
import nl.pellatix.edition.domain.data.classic.paper.domain.useCase.GetClassicPaperPublicationDataUseCase
import nl.pellatix.edition.domain.data.classic.paper.domain.useCase.IsFirstPageOfLastOpenedPdfUseCase
import nl.pellatix.edition.domain.data.classic.paper.domain.useCase.UpdateLastOpenedPdfUseCase
import nl.pellatix.edition.feature.classic.paper.tracking.ClassicPaperTrackingDelegate
import nl.pellatix.edition.feature.component.pdfviewer.presentation.ui.PdfViewEvent
import nl.pellatix.edition.foundation.coroutines.asFlow
import nl.pellatix.edition.foundation.coroutines.launch
import nl.pellatix.edition.foundation.coroutines.mutableSingleEventFlow
import nl.pellatix.edition.navigation.model.ArticleDestination
import nl.pellatix.edition.navigation.model.NavigationEvent

/**
 * The tracking calls onClassicPaperLoaded, trackPageLoadedEvent and trackOverviewEvent come from
 * the delegated ClassicPaperTrackingDelegate, so this class only decides when they are called.
 */
@HiltViewModel
class ClassicPaperViewModel @Inject constructor(
    private val updateLastOpenedPdfUseCase: UpdateLastOpenedPdfUseCase,
    private val didLastOpenedPdfIdChangeUseCase: DidLastOpenedPdfIdChangeUseCase,
    private val isFirstPageOfLastOpenedPdfUseCase: IsFirstPageOfLastOpenedPdfUseCase,
    getClassicPaperPublicationData: GetClassicPaperPublicationDataUseCase,
    getClassicPaperPdfUriDataUseCase: GetClassicPaperPdfUriDataUseCase,
    classicPaperTrackingDelegate: ClassicPaperTrackingDelegate,
    savedStateHandle: SavedStateHandle,
) : ViewModel(),
    ClassicPaperTrackingDelegate by classicPaperTrackingDelegate {

    /**
     * Each toolbar update copies this value and replaces only the actions list, so navigation and
     * content stay Close and None.
     */
    private val defaultToolbarViewData = ToolbarViewData(
        navigation = ToolbarNavigation.Close,
        content = Content.None,
        actions = Actions.Icons(listOf(ToolbarAction.Overview.Unselected)),
    )

    /**
     * Both saved-state values are required, and a missing one throws during construction. The key
     * strings must match those the caller puts into the screen arguments.
     */
    private val classicPaperId: String = savedStateHandle.get<String>("EXTRA_CLASSIC_PAPER_ID")
        ?: throw IllegalStateException("Required classic paper ID not found")
    private val classicPaperDate: String = savedStateHandle.get<String>("EXTRA_CLASSIC_PAPER_DATE")
        ?: throw IllegalStateException("Required classic paper Date not found")

    /**
     * Starts as Loading and becomes Success or Error once the PDF URI lookup in init completes.
     */
    private val _viewState = MutableStateFlow<ClassicPaperViewState>(ClassicPaperViewState.Loading)
    internal val viewState: StateFlow<ClassicPaperViewState> = _viewState.asStateFlow()

    private val _navigateEvent = mutableSingleEventFlow<NavigationEvent>()
    val navigateEvent = _navigateEvent.asFlow()

    private val _toolbarViewData = MutableStateFlow(defaultToolbarViewData)
    internal val toolbarViewData = _toolbarViewData.asStateFlow()

    private val _isOverviewVisible = MutableStateFlow(false)
    internal val isOverviewVisible = _isOverviewVisible.asStateFlow()

    /**
     * Set by the second init coroutine and stays null until it finishes or if it fails. Every page
     * lookup treats null as no page.
     */
    internal var publicationData: ClassicPaperPublicationData? = null
    /**
     * The value -1 means no page has been handled yet. Only updatePageState writes this field and
     * the double-page flag, and it always writes them together.
     */
    private var _currentPageIndex: Int = -1
    private var _isCurrentPageDoublePageVisible: Boolean = false

    /**
     * The two loads run in separate coroutines, so showing the PDF does not wait for publication
     * data, and either load may finish first.
     */
    init {
        launch {
            getClassicPaperPdfUriDataUseCase(classicPaperId)
                .mapError { _viewState.value = ClassicPaperViewState.Error("File Not Found"); it }
                .map { _viewState.value = ClassicPaperViewState.Success(it) }
        }

        launch {
            getClassicPaperPublicationData(classicPaperId)
                .map { publicationData = it }
                .mapError { publicationData = null; it }
        }

        // Keeps isOverviewVisible derived from toolbar state. Any change to the toolbar, whether
        // from a click or from a viewer event, therefore also updates visibility.
        toolbarViewData
            .map { it.hasOverviewSelected() }
            .onEach { _isOverviewVisible.value = it }
            .launchIn(viewModelScope)
    }

    fun onToolbarAction(action: ToolbarAction) = when (action) {
        is ToolbarAction.Overview -> {
            // A click flips the overview action, Unselected to Selected or Selected to Unselected,
            // and replaces the whole actions list with that one icon.
            onOverviewActionClicked(action.toggle())
        }

        ToolbarAction.Bookmark,
        ToolbarAction.Unbookmark,
        ToolbarAction.FontScale,
        ToolbarAction.Share,
        ToolbarAction.TextToSpeech,
        ToolbarAction.Profile.ProfileUser,
        ToolbarAction.Profile.ProfileGuest,
        -> {
            // The toolbar built here only ever holds the Overview action, so any other action is
            // just logged as an error.
            Tolbaaken.log(TolbaakenLogLevel.Error) { "Unsupported toolbar action: $action" }
        }
    }

    /**
     * Loaded and PageVisible events both end in onPageLoaded. Loaded first compares the event
     * against the stored last-opened PDF state. Zoom events and failures are only logged.
     */
    fun onNewspaperEvent(event: PdfViewEvent) {
        when (event) {
            is PdfViewEvent.Failed -> {
                Tolbaaken.log(TolbaakenLogLevel.Error) { "Document load failed : ${event.message}" }
            }
            is PdfViewEvent.Loaded -> onPdfLoad(
                pageIndex = event.page,
                isDoublePageVisible = event.isDoublePageVisible,
                currentPdfId = event.id,
            )
            is PdfViewEvent.PageClick -> onClick(
                event.page,
                event.positionX,
                event.positionY,
            )
            is PdfViewEvent.Zoom -> Tolbaaken.log(TolbaakenLogLevel.Info) {
                "Document zoomed - Page: ${event.page} Scale factor: ${event.scaleFactor}"
            }
            is PdfViewEvent.OverviewVisible -> {
                // Overview changes coming from the viewer use the same toolbar update as clicks.
                // Showing the overview also records a tracking event.
                updateOverviewToolbarAction(event.isVisible)
            }
            is PdfViewEvent.PageVisible -> onPageLoaded(
                pageIndex = event.page,
                isDoublePageVisible = event.isDoublePageVisible,
                currentPdfId = event.id,
            )
        }
    }

    private fun onClick(
        page: Int,
        positionX: Float,
        positionY: Float,
    ) {
        // A null destination is only logged. This happens when publication data is missing, the
        // page is out of range, or no hit box lies under the point.
        getArticleDestination(page, positionX, positionY)?.let { articleDestination ->
            Tolbaaken.log(TolbaakenLogLevel.Info) {
                "Article clicked - ArticleId: ${articleDestination.selectedArticleId}"
            }
            _navigateEvent.tryEmit(NavigationEvent.Route.Articles(articleDestination))
        } ?: Tolbaaken.log(TolbaakenLogLevel.Error) {
            "Article clicked, but no id available - page: $page posX: $positionX posY: $positionY"
        }
    }

    /**
     * Runs in a coroutine. The stored state is updated and the page handled only when the PDF id
     * differs from the stored one or the use case reports this page as the first page. Otherwise
     * the load event does nothing further.
     */
    internal fun onPdfLoad(
        pageIndex: Int,
        isDoublePageVisible: Boolean,
        currentPdfId: String?,
    ) = launch {
        if (currentPdfId == null) {
            Tolbaaken.log(TolbaakenLogLevel.Error) {
                "pdf load called with null id."
            }
            return@launch
        }
        val didLastOpenedPdfIdChange = didLastOpenedPdfIdChangeUseCase(currentPdfId = currentPdfId)
        val isFirstPageOfLastOpenedPdf = isFirstPageOfLastOpenedPdfUseCase(pageIndex)
        if (didLastOpenedPdfIdChange || isFirstPageOfLastOpenedPdf) {
            updateLastOpenedPdfUseCase(pageIndex = pageIndex, currentPdfId = currentPdfId)
            onPageLoaded(
                pageIndex = pageIndex,
                isDoublePageVisible = isDoublePageVisible,
                currentPdfId = currentPdfId,
            )
        }
    }

    /**
     * Acts only when publication data has this page and its index differs from the current one.
     * For example, two events for index 3 track and store the page once. An event that arrives
     * before publication data has loaded is dropped, and the current index stays as it was.
     */
    private fun onPageLoaded(
        pageIndex: Int,
        isDoublePageVisible: Boolean,
        currentPdfId: String?,
    ) = launch {
        val pageData = publicationData?.pages?.getOrNull(pageIndex) ?: return@launch
        if (_currentPageIndex != pageIndex) {
            updatePageState(pageIndex, isDoublePageVisible)
            trackPageEvents(pageIndex, isDoublePageVisible)
            currentPdfId?.let {
                updateLastOpenedPdfUseCase(
                    pageIndex = pageIndex,
                    currentPdfId = it,
                )
            }
        }
    }

    private fun updatePageState(
        pageIndex: Int,
        isDoublePageVisible: Boolean,
    ) {
        _currentPageIndex = pageIndex
        _isCurrentPageDoublePageVisible = isDoublePageVisible
    }

    /**
     * Sends page events again for the page already handled, so a page shown before the screen view
     * was reported is tracked along with it. The index check also excludes the starting value of
     * -1.
     */
    fun trackScreenView(pageViewId: String) {
        onClassicPaperLoaded(
            pageViewId = pageViewId,
            classicPaperId = classicPaperId,
            publicationDate = classicPaperDate,
        )
        val pageData = publicationData?.pages?.getOrNull(_currentPageIndex)
        if (_currentPageIndex >= 0 && pageData != null) {
            trackPageEvents(_currentPageIndex, _isCurrentPageDoublePageVisible)
        }
    }

    /**
     * Tracking numbers pages from 1, while indices start at 0. For example, index 4 in double view
     * tracks pages 5 and 6, and page 6 is tracked only if index 5 exists in the publication data.
     */
    private fun trackPageEvents(
        pageIndex: Int,
        isDoublePageVisible: Boolean,
    ) {
        trackPageLoadedEvent(pageIndex + 1)
        if (isDoublePageVisible) {
            val secondPageData = publicationData?.pages?.getOrNull(pageIndex + 1)
            if (secondPageData != null) {
                trackPageLoadedEvent(pageIndex + 2)
            }

        }
    }

    private fun onOverviewActionClicked(newAction: Overview) {
        updateOverviewToolbarState(newAction)
    }

    private fun updateOverviewToolbarState(newAction: Overview) {
        // tryEmit on a MutableStateFlow always replaces the value. An equal value is conflated, so
        // emitting the same action twice does not notify collectors again.
        _toolbarViewData.tryEmit(
            defaultToolbarViewData.copy(actions = Actions.Icons(listOf(newAction))),
        )
    }

    private fun updateOverviewToolbarAction(isSelected: Boolean) {
        val overview = if (isSelected) {
            trackOverviewEvent()
            ToolbarAction.Overview.Selected
        } else {
            ToolbarAction.Overview.Unselected
        }
        onOverviewActionClicked(overview)
    }

    /**
     * Adds this paper's id to the hit-box lookup. Returns null when no article lies under the
     * point.
     */
    internal fun getArticleDestination(
        page: Int,
        positionX: Float,
        positionY: Float,
    ): ArticleDestination.ClassicPaper? {
        val articleId = getArticleId(page, positionX, positionY) ?: return null

        return ArticleDestination.ClassicPaper(
            selectedArticleId = articleId,
            classicPaperId = classicPaperId,
        )
    }

    /**
     * Layers are checked in list order, and the first layer with a hit box containing the point
     * wins; that layer's id is the article id. Example: with a page height of 1000, a click at y
     * 200 becomes 800, which a box at y 750 with height 100 contains. The plain return leaves
     * getArticleId, while return@forEach moves on to the next layer.
     */
    fun getArticleId(
        page: Int,
        positionX: Float,
        positionY: Float,
    ): String? {
        val pageData: Page = publicationData?.pages?.getOrNull(page) ?: return null
        pageData.hitBoxLayers.forEach { hitBoxLayer ->
            // Hit boxes measure y from the bottom of the page, so flip the click position.
            val normalizedPositionY = pageData.height - positionY

            return hitBoxLayer.hitBoxes
                .find { hitBox -> hitBox.containsPoint(positionX, normalizedPositionY) }
                ?.let { hitBoxLayer.id }
                ?: return@forEach
        }
        return null
    }

    /**
     * Bounds include both edges, so a point on a border counts as inside. A point on a border
     * shared by two boxes matches whichever box comes first.
     */
    private fun HitBox.containsPoint(
        positionX: Float,
        positionY: Float,
    ): Boolean {
        return positionX.between(x, x + width) && positionY.between(y, y + height)
    }

    /**
     * Returns false when the actions are not icons or when no Selected Overview is among them.
     */
    private fun ToolbarViewData.hasOverviewSelected(): Boolean {
        return (actions as? Actions.Icons)?.actions
            ?.any { it is Overview.Selected }
            ?: false
    }

    private fun Overview.toggle(): Overview = when (this) {
        is ToolbarAction.Overview.Selected -> ToolbarAction.Overview.Unselected
        is ToolbarAction.Overview.Unselected -> ToolbarAction.Overview.Selected
    }

    /**
     * Inclusive on both ends. For example, 5f.between(0f, 5f) is true.
     */
    private fun Float.between(
        min: Float,
        max: Float,
    ): Boolean = min <= this && this <= max
}
