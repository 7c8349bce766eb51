/*
 * Builds an EditionViewerViewModel for one of three edition sources: a regular archive item, a
 * draft or a preflight edition. Each public create method first writes the static
 * DownloadArticleApi.ApiKeyHolder.apiKey. It then asks DownloadStrategyFactory for the matching
 * strategy and passes that strategy to viewModelWithStrategy, which adds the shared repositories.
 * Because the key holder is one static field, the most recent create call decides which key it
 * holds until another call overwrites it. The factory also builds the separate
 * EditionUpdateViewModel.
 */
package nl.pellatix.edition.viewmodel.tabletedition.viewmodel

import android.content.SharedPreferences

import com.q42.tolbaaken.Tolbaaken

import kotlin.coroutines.CoroutineContext

import nl.pellatix.config.core.data.provider.ConfigManager
import nl.pellatix.data.datamodel.EditionArchiveItem
import nl.pellatix.domain.cnv.preferences.LargeFileDownloadUserConsent
import nl.pellatix.edition.domain.analytics.consent.privacywall.PrivacyWallIntegration
import nl.pellatix.edition.domain.analytics.dispatcher.AnalyticsDispatcher
import nl.pellatix.edition.repositories.TabletEditionArchiveRepository
import nl.pellatix.edition.repositories.analytics.AnalyticsStateRepository
import nl.pellatix.edition.repositories.article.TabletEditionContentRepository
import nl.pellatix.edition.repositories.authorisation.OidcRepository
import nl.pellatix.edition.repositories.edition.CachingTabletEditionRepository
import nl.pellatix.edition.repositories.edition.DraftEditionRepository
import nl.pellatix.edition.repositories.edition.PreflightEditionRepository
import nl.pellatix.edition.repositories.edition.TabletEditionUpdateRepository
import nl.pellatix.edition.repositories.marketingposition.MarketingPositionRepository
import nl.pellatix.edition.viewmodel.tabletedition.DownloadStrategyFactory
import nl.pellatix.edition.viewmodel.tabletedition.EditionUpdateViewModel
import nl.pellatix.remote.api.DownloadArticleApi

/**
 * Holds every dependency the view models need, so all view models built by one factory instance
 * receive the same coroutine context and the same repository instances.
 */
class EditionViewModelFactoryImpl(
    private val coco: CoroutineContext,
    private val analyticsStateRepository: AnalyticsStateRepository,
    private val prefs: SharedPreferences,
    private val preflightEditionRepository: PreflightEditionRepository,
    private val cachingTabletEditionRepo: CachingTabletEditionRepository,
    private val oidcRepository: OidcRepository,
    private val marketingPositionRepository: MarketingPositionRepository,
    private val draftEditionRepository: DraftEditionRepository,
    private val downloadStrategyFactory: DownloadStrategyFactory,
    private val privacyWallIntegration: PrivacyWallIntegration,
    private val tabletEditionContentRepository: TabletEditionContentRepository,
    private val tabletEditionUpdateRepository: TabletEditionUpdateRepository,
    private val tabletEditionArchiveRepository: TabletEditionArchiveRepository,
    private val largeFileDownloadUserConsent: LargeFileDownloadUserConsent,
    private val analyticsDispatcher: AnalyticsDispatcher,
    private val configManager: ConfigManager
) {

    /**
     * for showing a regular edition
     */
    fun createDefaultViewModel(editionArchiveItem: EditionArchiveItem): EditionViewerViewModel {
        Tolbaaken.d { "createDefaultViewModel editionArchiveItem: $editionArchiveItem" }
        // Clears any key that an earlier draft or preflight creation left in the shared holder, so
        // a regular edition does not run with that key.
        DownloadArticleApi.ApiKeyHolder.apiKey = null
        // The default strategy is built on cachingTabletEditionRepo, and viewModelWithStrategy
        // hands the same repository to the view model.
        return viewModelWithStrategy(
            downloadStrategyFactory.createDefaultStrategy(
                coco,
                editionArchiveItem,
                cachingTabletEditionRepo
            )
        )
    }

    /**
     * for showing the latest version of a draft related to a preFlightID
     * @param preflightId of the draft edition
     */
    fun createDraftViewModel(preflightId: String, apiKey: String?): EditionViewerViewModel {
        Tolbaaken.d { "createDraftViewModel preflightId: $preflightId" }
        // Unlike the preflight path, apiKey may be null here, so a draft created without a key
        // leaves the holder cleared, as the default path does.
        DownloadArticleApi.ApiKeyHolder.apiKey = apiKey
        return viewModelWithStrategy(
            downloadStrategyFactory.createDraftStrategy(
                coco,
                preflightId,
                draftEditionRepository
            )
        )
    }

    /**
     * for showing a regular preflightEdition
     * @param preflightId of the regular edition
     * @param apiKey non-null value for api key
     */
    fun createPreFlightViewModel(preflightId: String, apiKey: String): EditionViewerViewModel {
        Tolbaaken.d { "createPreflightViewModel preflightId: $preflightId" }
        // The key goes into the static holder and is also passed to the preflight strategy as an
        // argument.
        DownloadArticleApi.ApiKeyHolder.apiKey = apiKey
        return viewModelWithStrategy(
            downloadStrategyFactory.createPreflightStrategy(
                coco,
                preflightId,
                apiKey,
                preflightEditionRepository
            )
        )
    }

    /**
     * Only the strategy differs between the three viewer variants; everything else comes from the
     * factory's fields, passed in the order the EditionViewerViewModel constructor declares.
     */
    private fun viewModelWithStrategy(downloadStrategy: DownloadStrategyFactory.DownloadStrategy) =
        EditionViewerViewModel(
            coco,
            analyticsStateRepository,
            downloadStrategy,
            oidcRepository,
            privacyWallIntegration,
            analyticsDispatcher,
            tabletEditionContentRepository,
            marketingPositionRepository,
            cachingTabletEditionRepo,
            tabletEditionArchiveRepository,
            configManager,
            largeFileDownloadUserConsent,
            prefs
        )

    /**
     * Needs only the coroutine context and the update repository, and unlike the create methods
     * above it leaves the static key holder unchanged.
     */
    fun createUpdatesViewModel() =
        EditionUpdateViewModel(coco, tabletEditionUpdateRepository)
}
