/*
 * Loads one mobile edition into mobileEditionLiveData. The edition is either an archive edition
 * picked by the user, looked up by id, or the latest edition, or a requested id that falls back to
 * the latest edition when it is not yet available. Each load can write the edition's article list
 * to a directory and switches analytics to the edition's tracking scope. It then wraps the result
 * with marketing positions before the LiveData publishes it to EomBindingModel, which derives the
 * paywall blocker, the visibility and the header text. The view model also handles classic
 * newspaper view clicks as one-shot OpenCnvUiModel events, and stores large-file download consent,
 * push-toggle dismissal and in-app review state.
 */
package nl.pellatix.edition.viewmodel.eom

import androidx.databinding.Bindable
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import nl.pellatix.common.extensions.launch
import nl.pellatix.common.extensions.single
import nl.pellatix.common.observer.toLiveData
import nl.pellatix.common.utils.SingleLiveEvent
import nl.pellatix.config.core.data.provider.ConfigManager
import nl.pellatix.config.core.data.provider.isNewCnvEnabled
import nl.pellatix.data.cnv.model.CnvInfo
import nl.pellatix.data.datamodel.eom.MobileEdition
import nl.pellatix.edition.repositories.RepositoryException
import nl.pellatix.domain.RepositoryResult
import nl.pellatix.domain.cnv.preferences.LargeFileDownloadUserConsent
import nl.pellatix.domain.toDataResult
import nl.pellatix.domain.user.downloads.entity.LargeFileDownloadConsent
import nl.pellatix.edition.domain.analytics.dispatcher.AnalyticsDispatcher
import nl.pellatix.edition.domain.analytics.dispatcher.AnalyticsScope
import nl.pellatix.edition.domain.eom.ArticleDetailDataUI
import nl.pellatix.edition.featuretoggle.isFeatureToggled
import nl.pellatix.edition.repositories.BottomTabBarConfigRepository
import nl.pellatix.edition.repositories.DynamicFeatureRepository
import nl.pellatix.edition.repositories.InAppReviewConfigRepository
import nl.pellatix.edition.repositories.analytics.AnalyticsStateRepository
import nl.pellatix.edition.repositories.eom.EomFeedPushToggleRepository
import nl.pellatix.edition.repositories.eom.MobileEditionLocalRepository
import nl.pellatix.edition.repositories.eom.MobileEditionPublishRepository
import nl.pellatix.edition.repositories.eom.MobileEditionRepository
import nl.pellatix.edition.repositories.marketingposition.MarketingPositionRepository
import nl.pellatix.edition.repositories.marketingposition.data.MarketingPosition
import nl.pellatix.edition.ui.eom.SlimEditionFragment
import nl.pellatix.edition.ui.eom.cnv
import nl.pellatix.edition.ui.marketingposition.updateMarketingPositions
import nl.pellatix.edition.ui.marketingposition.wrapWithMarketingPositions
import nl.pellatix.edition.ui.marketingposition.wrapWithNoMarketingPositions
import nl.pellatix.edition.ui.shared.reactcomponent.route.ArticleDetailRouteArguments
import nl.pellatix.edition.viewmodel.ViewModelLiveData
import nl.pellatix.edition.viewmodel.marketingposition.MarketingPositionWrapper
import nl.pellatix.edition.viewmodel.marketingposition.data.TemptationPageType
import nl.pellatix.feature.eom.archive.EditionArchiveViewData
import unnamed.newCnvTeaserClickEvent
import unnamed.newSimplePageShownEvent

@HiltViewModel
class EomViewModel @Inject constructor(
    private val repository: MobileEditionRepository,
    private val localRepository: MobileEditionLocalRepository,
    private val marketingPositionRepository: MarketingPositionRepository,
    publishRepository: MobileEditionPublishRepository,
    private val analyticsStateRepository: AnalyticsStateRepository,
    private val analyticsDispatcher: AnalyticsDispatcher,
    private val eomFeedPushToggleRepository: EomFeedPushToggleRepository,
    private val inAppReviewConfigRepository: InAppReviewConfigRepository,
    private val dynamicFeatureRepository: DynamicFeatureRepository,
    private val configManager: ConfigManager,
    private val largeFileDownloadUserConsent: LargeFileDownloadUserConsent,
    private val coco: CoroutineContext,
    private val bottomTabBarConfigRepository: BottomTabBarConfigRepository,
) : ViewModel() {
    /**
     * Once set, every later fetchEdition loads this archive item by id instead of the latest
     * edition. The shown code never clears it.
     */
    private var internalUserSelectedArchiveItem: EditionArchiveViewData? = null

    /**
     * Passed to getLatestEdition when no archive item is selected. It stays null until
     * setSelectedUserEdition runs.
     */
    private var rootUrl: String? = null

    val editionPublishedLiveData = EditionPublishedLiveData(publishRepository)

    /**
     * Exposed as read-only LiveData, but created as a SingleLiveEvent. onCnvClick reaches its
     * postable form through single().
     */
    val openCnv: LiveData<OpenCnvUiModel> = SingleLiveEvent<OpenCnvUiModel>()

    /**
     * Read by the error mapper lambda each time it runs, so a later setAllowDebugErrorMessages
     * call affects errors mapped after it.
     */
    private var allowDebugErrorMessages = true

    val showEomPushToggleLiveData: LiveData<Boolean> = eomFeedPushToggleRepository.toLiveData {
        it.shouldShowToggle()
    }

    fun dismissPushInfoMessage() =
        eomFeedPushToggleRepository.markDismissedByUser()

    fun updateBottomNavigation() {
        bottomTabBarConfigRepository.selectBottomTabBarByClass(
            fragmentClass = SlimEditionFragment::class
        )
    }

    /**
     * Set the edition which will be loaded. It is assumed to be an edition which
     * has been purchased by the user from the archive, so we *never* download or
     * provide the latest edition instead.
     */
    fun setSelectedUserEdition(edition: EditionArchiveViewData, fileDir: File?) {
        rootUrl = edition.rootUrl
        internalUserSelectedArchiveItem = edition
        // Passes true for cancelExisting, so the newly chosen edition replaces any load already
        // running.
        fetchEdition(edition, true, fileDir)
    }

    fun trackCnvOpen() = analyticsDispatcher.trackLorroviaEvent("Classic Newspaper View")

    /**
     * The lambda's result becomes the LiveData value. It picks the edition, optionally stores its
     * articles, switches analytics, and then adds marketing positions through doLoadEdition.
     * reason is passed through untouched.
     */
    fun fetchEdition(reason: Any, cancelExisting: Boolean = false, fileDir: File?) {
        mobileEditionLiveData.loadInViewModelScope(
            this,
            coco,
            cancelExisting,
            false,
            reason
        ) {
            // For example, with an archive item whose id is "A", this calls getEditionById("A"),
            // and rootUrl is ignored.
            val edition = internalUserSelectedArchiveItem?.let { selected ->
                repository.getEditionById(selected.id)
            } ?: repository.getLatestEdition(rootUrl)

            fileDir?.also { storeArticles(fileDir,edition) }
            setupAnalyticsContextForEdition(edition)
            doLoadEdition { edition }
        }
    }

    fun fetchEditionById(id: String, reason: Any, cancelExisting: Boolean, fileDir: File?) {
        mobileEditionLiveData.loadInViewModelScope(
            this,
            coco,
            cancelExisting,
            false,
            reason
        ) {
            // Recovery applies only to an UnexpectedResponse that reports the resource as
            // unavailable. Any other exception is wrapped back into a failed result unchanged.
            var edition = repository.getEditionById(id)
            // The requested edition might not be available yet; in that case
            // fall back to the latest edition instead.
            edition = edition.recoverSuspending { exception ->
                if (exception is RepositoryException.UnexpectedResponse && exception.isResourceNotAvailable()) {
                    // Uses a null root URL here, not the stored rootUrl that fetchEdition uses.
                    repository.getLatestEdition(null)
                } else RepositoryResult.ofException(exception)
            }
            // Store articles, still retaining order
            fileDir?.also { storeArticles(fileDir, edition) }

            setupAnalyticsContextForEdition(edition)
            doLoadEdition { edition }
        }
    }

    private suspend fun storeArticles(
        fileDir: File,
        edition: RepositoryResult<MobileEdition>
    ) {
        // Collected outside the toDataResult lambda and filtered only after numbering, so
        // pageIndex keeps each teaser's position across the whole edition. For example, if section
        // 0 holds three teasers (pages 0–2), the first teaser of section 1 gets pageIndex 3,
        // sectionIndex 1 and teaserIndex 0. A dropped non-article teaser leaves a gap in the
        // stored pageIndex values.
        val articleDetailList = mutableListOf<ArticleDetailDataUI>()
        edition.toDataResult { mobileEdition ->
            var counter = 0
            mobileEdition.sections.forEachIndexed { sectionIndex, section ->
                section.teasers.forEachIndexed { teaserIndex, teaser ->
                    val args = ArticleDetailRouteArguments(
                        articleUrl = teaser.articleRef.url,
                        storagePathPrefix = "eom",
                    )
                    val articleDetail = ArticleDetailDataUI(
                        teaserId = teaser.teaserId,
                        pageIndex = counter++,
                        args,
                        sectionIndex = sectionIndex,
                        teaserIndex = teaserIndex
                    )
                    articleDetailList.add(articleDetail)
                }
            }
            // Only store teasers that link to an article
            articleDetailList.filter {
                it.articleDetailRouteArguments.articleUrl.contains("/article/")
            }.also {
                localRepository.storeMobileEditionArticles(it, fileDir)
            }
        }
    }

    private fun MobileEdition.toTrackingScope(): AnalyticsScope = AnalyticsScope.newEditionScope(
        editionId = trackingInfo.editionTrackingId,
        formattedEditionDate = trackingInfo.trackingDate
    )

    private fun setupAnalyticsContextForEdition(
        edition: RepositoryResult<MobileEdition>
    ) {
        // A result without data yields null here, and the method returns without switching scope
        // or sending any event.
        val mobileEdition = edition.transform { data, _ -> data } ?: return

        analyticsStateRepository.switchToTrackingScope(mobileEdition.toTrackingScope())

        "${mobileEdition.editionName} ${mobileEdition.trackingInfo.trackingDate}/home".also {
            analyticsDispatcher.newSimplePageShownEvent(it)
        }

        analyticsDispatcher.trackLorroviaEvent("Editie/Magazines")
    }

    private suspend fun doLoadEdition(
        editionSource: suspend () -> RepositoryResult<MobileEdition>
    ): RepositoryResult<MarketingPositionWrapper<MobileEdition>> {
        // Runs the source first, so the marketing-position wrapping always sees the finished
        // edition result.
        val edition = editionSource()
        return doMarketingPositions(edition)
    }

    fun recheckPayWall() {
        // Does nothing until a raw value has been loaded. Otherwise it reuses that result and
        // recomputes only its marketing positions, with cancelExisting true and without fetching
        // the edition again.
        mobileEditionLiveData.rawValue()?.also { result ->
            mobileEditionLiveData.loadInViewModelScope(this, coco, true) {
                result.updateMarketingPositions(
                    repo = marketingPositionRepository, contentId = { id },
                    isPaid = { true },
                    isEditionContent = true
                )
            }
        }
    }

    private suspend fun doMarketingPositions(
        edition: RepositoryResult<MobileEdition>
    ): RepositoryResult<MarketingPositionWrapper<MobileEdition>> {

        // The feature toggle is checked on every load. When it is off, the edition is wrapped with
        // no marketing positions.
        return if (isFeatureToggled("use-edition-marketing-position")) {
            edition.wrapWithMarketingPositions(
                marketingPositionRepository,
                contentId = { id },
                isPaid = { true },
                isEditionContent = true,
                temptationPageType = TemptationPageType.edition
            )
        } else {
            edition.wrapWithNoMarketingPositions()
        }
    }

    val bindingModel = EomBindingModel()

    /**
     * Derives bindable UI state from the current wrapped edition. Only afterSetValue and the
     * showContentBlocker setter send change notifications; the other properties are recomputed
     * when read.
     */
    inner class EomBindingModel :
        ViewModelLiveData.LiveBindingModel<MarketingPositionWrapper<MobileEdition>>() {

        @get:Bindable
        val edition: MobileEdition?
            get() = value?.result

        @Bindable
        var showContentBlocker: Boolean = false
            set(value) {
                field = value
                // generated data-binding property id
                notifyPropertyChanged(45)
            }

        @get:Bindable
        val showEom: Boolean
            get() = !loading && !showContentBlocker && edition != null

        @get:Bindable
        val headerText: CharSequence?
            get() = edition?.cnvInfo?.cnv?.let {
                if (!showContentBlocker) cnvHeaderText else null
            } ?: noCnvHeaderText

        // Both must be assigned before headerText is read. Reading either one unassigned throws
        // UninitializedPropertyAccessException.
        lateinit var cnvHeaderText: CharSequence
        lateinit var noCnvHeaderText: CharSequence

        override fun afterSetValue(value: MarketingPositionWrapper<MobileEdition>?) {
            Tolbaaken.logger?.let { logger ->
                Tolbaaken.log(logger, null, "Setting result: $value;", null, TolbaakenLogLevel.Debug)
            }
            // generated data-binding property id
            notifyPropertyChanged(10)

            // A null value, or any marketing position other than PayWall, hides the blocker.
            showContentBlocker = value?.toMarketingPosition() is MarketingPosition.PayWall
        }
    }

    /**
     * Relies on bindingModel being initialized above it, because property initializers run in
     * declaration order.
     */
    val mobileEditionLiveData: ViewModelLiveData<MarketingPositionWrapper<MobileEdition>> =
        ViewModelLiveData(bindingModel) {
            DebugErrorMapper.of(it, allowDebugErrorMessages)
        }

    fun setAllowDebugErrorMessages(allow: Boolean) {
        this.allowDebugErrorMessages = allow
    }

    fun shouldShowInAppReviewDialog(sectionIndex: Int): Boolean =
        sectionIndex >= inAppReviewConfigRepository.requiredSectionsToScroll() &&
            inAppReviewConfigRepository.shouldTriggerInAppReviewDialog()

    fun markReviewDialogPossiblyTriggered() {
        inAppReviewConfigRepository.markShown()
    }

    fun onCnvClick(cnvInfo: CnvInfo) {
        // Tracked right away, before the coroutine builds the model.
        analyticsDispatcher.newCnvTeaserClickEvent()
        launch {
            // mobileEdition may be null if no edition is loaded. warnIsCellularNetwork is true
            // only when the stored consent is ASK.
            val cnvUiModel = OpenCnvUiModel(
                cnvInfo = cnvInfo,
                mobileEdition = bindingModel.edition,
                warnIsCellularNetwork = largeFileDownloadUserConsent.getUserConsent() ==
                        LargeFileDownloadConsent.ASK,
                newCnvFeature = configManager.isNewCnvEnabled()
            )
            openCnv.single().postValue(cnvUiModel)
        }
    }

    data class OpenCnvUiModel(
        val cnvInfo: CnvInfo,
        val mobileEdition: MobileEdition?,
        val warnIsCellularNetwork: Boolean,
        val newCnvFeature: Boolean
    )

    fun cnvWarnUserLargeFile(warn: Boolean) {
        launch {
            // true stores ASK, so the next onCnvClick warns; false stores SKIP.
            largeFileDownloadUserConsent.setUserConsent(
                if (warn) LargeFileDownloadConsent.ASK
                else LargeFileDownloadConsent.SKIP
            )
        }
    }

    companion object
}
