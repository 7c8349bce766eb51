/*
 * Backs an article pager screen. It reads the selected article, source, classic paper id and
 * moment id from the saved navigation arguments, then builds the list of pages as soon as it is
 * created. Pager content starts as Loading and becomes Content once updateContent runs. For a
 * classic paper, the page list comes from the paper's article ids; other sources build it from the
 * selected article and moment. UI events arrive through onInteraction and can open or close the
 * gallery and font scale panel, send a navigation event or save a new font scale, which comes back
 * to the screen through articleFontScale.
 */
package nl.pellatix.edition.article.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.q42.tolbaaken.Tolbaaken

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn

import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.article.domain.usecase.ObserveArticleFontScaleUseCase
import nl.pellatix.edition.article.domain.usecase.SetArticleFontScaleUseCase
import nl.pellatix.edition.article.model.ArticlePageIdentifier
import nl.pellatix.edition.article.model.ArticlePagerViewData
import nl.pellatix.edition.article.model.ArticlePagerViewState
import nl.pellatix.edition.article.model.getDefaultViewData
import nl.pellatix.edition.article.model.toClassicPaperViewData
import nl.pellatix.edition.article.presentation.interaction.ArticleNavigateEvent
import nl.pellatix.edition.article.presentation.interaction.ArticlePagerInteraction
import nl.pellatix.edition.domain.data.classic.paper.domain.useCase.GetClassicPaperArticleIdsUseCase
import nl.pellatix.edition.foundation.coroutines.asFlow
import nl.pellatix.edition.foundation.coroutines.launch
import nl.pellatix.edition.foundation.coroutines.mutableSingleEventFlow
import nl.pellatix.edition.identity.domain.usecase.IsLoggedInUseCase
import nl.pellatix.edition.identity.domain.usecase.ObserveLoggedInStateChangeUseCase
import nl.pellatix.edition.image.gallery.model.ImageGalleryViewState
import nl.pellatix.edition.navigation.model.ArticleSource
import nl.pellatix.edition.ui.components.widget.fontscale.FontScaleViewState
import nl.pellatix.feature.component.privacy.presentation.ConsentManager

@HiltViewModel
class ArticlePagerViewModel @Inject constructor(
    private val consentManager: ConsentManager,
    private val getClassicPaperArticleIds: GetClassicPaperArticleIdsUseCase,
    private val isLoggedInUseCase: IsLoggedInUseCase,
    private val observeLoggedInStateChangeUseCase: ObserveLoggedInStateChangeUseCase,
    private val setArticleFontScaleUseCase: SetArticleFontScaleUseCase,
    observeArticleFontScaleUseCase: ObserveArticleFontScaleUseCase,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * The selected article id and the source are required: requireNotNull throws
     * IllegalArgumentException while the ViewModel is being built if either is missing.
     */
    private val selectedArticleId = requireNotNull(savedStateHandle.get<String>("SELECTED_ARTICLE_ID"))
    private val articleSource = requireNotNull(savedStateHandle.get<ArticleSource>("SOURCE"))
    /**
     * These two may be null. A null classic paper id only matters when the source is
     * CLASSIC_PAPER, and then the pager stays at Loading.
     */
    private val classicPaperId = savedStateHandle.get<String>("CLASSIC_PAPER_ID")
    private val momentId = savedStateHandle.get<String>("MOMENT_ID_EXTRA")

    private val _viewState =
        MutableStateFlow<ArticlePagerViewState>(ArticlePagerViewState.Loading)
    val viewState = _viewState.asStateFlow()

    private val _imageGalleryViewState =
        MutableStateFlow<ImageGalleryViewState>(ImageGalleryViewState.Hidden)
    val imageGalleryViewState = _imageGalleryViewState.asStateFlow()

    private val _fontScaleViewState =
        MutableStateFlow<FontScaleViewState>(FontScaleViewState.Hidden)
    val fontScaleViewState = _fontScaleViewState.asStateFlow()

    private val _navigateEvent = mutableSingleEventFlow<ArticleNavigateEvent>()
    val navigateEvent = _navigateEvent.asFlow()

    /**
     * Lazily starts reading the stored scale on the first collector and keeps it until
     * viewModelScope ends. Until the first stored value arrives, readers see 1.0f.
     */
    val articleFontScale = observeArticleFontScaleUseCase()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = 1.0f,
        )

    private val _shouldBlurContent = MutableStateFlow(false)
    val shouldBlurContent = _shouldBlurContent.asStateFlow()

    init {
        // Properties and init blocks run in the order they are declared. This call must stay below
        // the flow declarations, or _viewState would not yet exist when the launched work emits.
        initializePagerContent()
    }

    /**
     * These internal getters let code in the same module read the navigation arguments without
     * exposing the fields.
     */
    internal fun getSelectedArticleId() = selectedArticleId

    suspend fun initializeClassicPaper() {
        val classicPaperId = classicPaperId
        // A missing id only logs, so viewState stays at Loading. A failed lookup shows the selected
        // article alone, whose page has its own error and retry.
        if (classicPaperId == null) {
            Tolbaaken.error("Trying to open classic paper pager while article ids are not available")
        } else {
            when (val result = getClassicPaperArticleIds(classicPaperId)) {
                is ResultOf.Success -> {
                    val contentPages =
                        result.value.toClassicPaperViewData(
                            selectedArticleId = selectedArticleId,
                            classicPaperId = classicPaperId,
                            source = articleSource,
                        )
                    updateContent(contentPages)
                }

                is ResultOf.Error -> {
                    Tolbaaken.error("Trying to open classic paper pager while article ids are not available")
                    updateContent(
                        listOf(selectedArticleId).toClassicPaperViewData(
                            selectedArticleId = selectedArticleId,
                            classicPaperId = classicPaperId,
                            source = articleSource,
                        )
                    )
                }
            }
        }
    }

    internal fun getArticleSource() = articleSource

    internal fun getClassicPaperId() = classicPaperId

    internal fun getMomentId() = momentId

    /**
     * Reads the login state once, at the time of the call. Callers get no update if it later
     * changes.
     */
    fun isLoggedIn(): Boolean = isLoggedInUseCase()

    fun initializePagerContent() = launch {
        // DEFAULT and DIGITAL_PAPER share the default page list, and only CLASSIC_PAPER looks up
        // ids by paper. The function is public, so calling it again rebuilds the pages and emits
        // them anew.
        when (articleSource) {
            ArticleSource.DEFAULT,
            ArticleSource.DIGITAL_PAPER,
            -> initializeDefault()

            ArticleSource.CLASSIC_PAPER -> initializeClassicPaper()
        }

    }

    /**
     * The default page list is built from the selected article, the source and the moment id,
     * which may be null.
     */
    suspend fun initializeDefault() {
        val contentPages = getDefaultViewData(
            selectedArticleId = selectedArticleId,
            source = articleSource,
            momentId = momentId,
        )
        updateContent(contentPages)
    }

    suspend fun updateContent(contentPages: List<ArticlePageIdentifier>) {
        // indexOfFirst gives the position of the selected article in the page list. For pages [a,
        // b, c] with b selected, the index is 1. If the id is absent or the list is empty, it is
        // -1, and that value is passed on unchanged.
        val selectedIndex = contentPages.indexOfFirst { it.articleId == selectedArticleId }

        // Emitting on a MutableStateFlow does not suspend. If the new data equals the current
        // value, collectors are not notified again.
        _viewState.emit(
            ArticlePagerViewState.Content(
                ArticlePagerViewData(
                    contentPages,
                    selectedIndex,
                )
            )
        )
    }

    fun onBookmarkOnboardingVisibilityChanged(isOnboardingShown: Boolean) {
        // The blur flag simply follows the onboarding state: true while the bookmark onboarding is
        // shown, false once it is hidden.
        _shouldBlurContent.value = isOnboardingShown
    }

    fun onInteraction(interaction: ArticlePagerInteraction) {
        // Each interaction runs in its own coroutine started through the launch helper, so this
        // function returns at once.
        launch {
            when (interaction) {
                ArticlePagerInteraction.OnBackClick -> _navigateEvent.tryEmit(ArticleNavigateEvent.Close)
                ArticlePagerInteraction.OnCloseImageGalleryClick -> _imageGalleryViewState.emit(
                    ImageGalleryViewState.Hidden
                )

                is ArticlePagerInteraction.OnImageClick -> _imageGalleryViewState.emit(interaction.state)
                ArticlePagerInteraction.OnUpdateAppButtonClick -> _navigateEvent.tryEmit(
                    ArticleNavigateEvent.UpdateApp
                )
                ArticlePagerInteraction.OnOpenFontScaleView -> {
                    _fontScaleViewState.emit(FontScaleViewState.Visible)
                }
                ArticlePagerInteraction.OnCloseFontScaleView -> {
                    _fontScaleViewState.emit(FontScaleViewState.Hidden)
                }

                is ArticlePagerInteraction.OnFontScaleUpdated -> {
                    // This starts a further coroutine from inside the current one. The new scale
                    // is not written to any state here; the screen only sees it once
                    // articleFontScale emits the stored value.
                    onFontArticleScaleUpdated(interaction.fontScale)
                }
            }
        }
    }

    fun onFontArticleScaleUpdated(fontScale: Float) = launch {
        // Only saves the scale. Reading it back is left to the articleFontScale flow.
        setArticleFontScaleUseCase(fontScale)
    }
}
