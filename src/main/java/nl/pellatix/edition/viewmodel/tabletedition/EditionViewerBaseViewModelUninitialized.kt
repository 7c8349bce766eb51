/*
 * Holds the injected repositories for the edition viewer screen until the screen supplies its
 * saved state and launch intent through initialize. That call builds a private state object, which
 * resolves which edition to show and assembles a view model factory around it. The two create
 * methods then delegate to that state, so initialize must run first. The launch link's query
 * parameters decide whether a draft, pre-flight or regular viewer model is produced.
 */
package nl.pellatix.edition.viewmodel.tabletedition

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle

import androidx.lifecycle.ViewModel

import com.q42.tolbaaken.Tolbaaken

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.Date

import javax.inject.Inject

import kotlin.coroutines.CoroutineContext

import nl.pellatix.config.core.data.provider.ConfigManager
import nl.pellatix.data.datamodel.EditionArchiveItem
import nl.pellatix.domain.cnv.preferences.LargeFileDownloadUserConsent
import nl.pellatix.edition.domain.analytics.consent.privacywall.PrivacyWallIntegration
import nl.pellatix.edition.domain.analytics.dispatcher.AnalyticsDispatcher
import nl.pellatix.edition.domain.editionviewer.EditionWithCurrentPage
import nl.pellatix.edition.injection.SharedPreferencesModule
import nl.pellatix.edition.repositories.TabletEditionArchiveRepository
import nl.pellatix.edition.repositories.analytics.AnalyticsStateRepository
import nl.pellatix.edition.repositories.article.TabletEditionContentRepository
import nl.pellatix.edition.repositories.authorisation.OidcRepository
import nl.pellatix.edition.repositories.edition.CachingTabletEditionRepository
import nl.pellatix.edition.repositories.edition.DraftEditionRepository
import nl.pellatix.edition.repositories.edition.EotLastOpenedRepository
import nl.pellatix.edition.repositories.edition.PreflightEditionRepository
import nl.pellatix.edition.repositories.edition.TabletEditionUpdateRepository
import nl.pellatix.edition.repositories.marketingposition.MarketingPositionRepository
import nl.pellatix.edition.viewmodel.tabletedition.viewmodel.EditionViewModelFactoryImpl
import nl.pellatix.edition.viewmodel.tabletedition.viewmodel.EditionViewerViewModel
import nl.pellatix.edition.viewmodel.tabletedition.viewmodel.uimodel.IntentType

@HiltViewModel
class EditionViewerBaseViewModelUninitialized @Inject constructor(
    private val coco: CoroutineContext,
    private val analyticsStateRepository: AnalyticsStateRepository,
    @SharedPreferencesModule.DefaultSharedPreferences private val prefs: SharedPreferences,
    private val draftEditionRepository: DraftEditionRepository,
    private val cachingTabletEditionRepo: CachingTabletEditionRepository,
    private val oidcRepository: OidcRepository,
    private val marketingPositionRepository: MarketingPositionRepository,
    private val downloadStrategyFactory: DownloadStrategyFactory,
    private val privacyWallIntegration: PrivacyWallIntegration,
    private val tabletEditionContentRepository: TabletEditionContentRepository,
    private val eotLastOpenedRepository: EotLastOpenedRepository,
    private val preflightEditionRepository: PreflightEditionRepository,
    private val tabletEditionArchiveRepository: TabletEditionArchiveRepository,
    private val analyticsDispatcher: AnalyticsDispatcher,
    private val largeFileDownloadUserConsent: LargeFileDownloadUserConsent,
    private val configManager: ConfigManager
) : ViewModel() {
    /**
     * Assigned only by initialize. Calling either create method earlier throws
     * UninitializedPropertyAccessException, and a second initialize replaces the whole state,
     * including its factory.
     */
    private lateinit var state : EditionViewerBaseViewModel;

    companion object {
        private const val EDITION_WITH_CURRENT_PAGE_KEY = "EDITION_WITH_CURRENT_PAGE_KEY"

        /**
         * Writes under the same key the state object checks first. A recreated screen therefore
         * restores the stored edition and page rather than deriving them again from the intent.
         */
        fun saveInstanceState(outState: Bundle, editionWithCurrentPage: EditionWithCurrentPage) {
            outState.putParcelable(EDITION_WITH_CURRENT_PAGE_KEY, editionWithCurrentPage)
        }
    }

    /**
     * Returns the resolved edition so the caller can use it right away. It propagates the
     * IllegalStateException thrown when no edition can be resolved.
     */
    fun initialize(savedInstanceState: Bundle?, intent: Intent): EditionWithCurrentPage {
        state = EditionViewerBaseViewModel(this, savedInstanceState, intent);
        return state.editionWithCurrentPage
    }

    fun createUpdatesViewModel(): EditionUpdateViewModel {
        return state.factory.createUpdatesViewModel()
    }

    fun createEditionViewerViewModel(): EditionViewerViewModel {
        return state.createEditionViewerViewModel()
    }

    /**
     * Receives the outer instance only to copy its injected dependencies while building the
     * factory. It keeps the resolved edition, the factory and the parsed intent type for later
     * create calls.
     */
    private class EditionViewerBaseViewModel (unitialized: EditionViewerBaseViewModelUninitialized, savedInstanceState: Bundle?, intent: Intent) {
        val factory: EditionViewModelFactoryImpl;
        val editionWithCurrentPage: EditionWithCurrentPage;
        val intentType: IntentType
        init {
            // The first non-null source wins. A recreated screen uses the bundle, and a launch
            // carrying the extra uses that extra. A link such as ?id=abc&type=draft&apiKey=k gets
            // a synthetic pre-flight item. A link without those parameters parses as Regular,
            // gives null here, and construction fails.
            editionWithCurrentPage = savedInstanceState?.getParcelable<EditionWithCurrentPage>(
                EDITION_WITH_CURRENT_PAGE_KEY
            )
                ?: intent.getParcelableExtra<EditionWithCurrentPage>(EDITION_WITH_CURRENT_PAGE_KEY)
                ?: createFromPreFlightIntent(intentType(intent))
                ?: throw IllegalStateException("Could not start activity")

            val coco = unitialized.coco
            val analyticsStateRepository = unitialized.analyticsStateRepository
            val prefs = unitialized.prefs
            val preflightEditionRepository = unitialized.preflightEditionRepository
            val cachingTabletEditionRepo = unitialized.cachingTabletEditionRepo
            val oidcRepository = unitialized.oidcRepository
            val marketingPositionRepository = unitialized.marketingPositionRepository
            val draftEditionRepository = unitialized.draftEditionRepository
            val downloadStrategyFactory = unitialized.downloadStrategyFactory
            val privacyWallIntegration = unitialized.privacyWallIntegration
            val tabletEditionContentRepository = unitialized.tabletEditionContentRepository
            // Built here instead of injected because it is tied to the resolved archive item. The
            // edition lookup above must therefore finish before this line runs.
            val tabletEditionUpdateRepository = TabletEditionUpdateRepository.newInstance(
                editionWithCurrentPage.editionArchiveItem,
                unitialized.cachingTabletEditionRepo,
                unitialized.eotLastOpenedRepository,
                unitialized.tabletEditionArchiveRepository
            )
            val tabletEditionArchiveRepository = unitialized.tabletEditionArchiveRepository
            val analyticsDispatcher = unitialized.analyticsDispatcher
            val largeFileDownloadUserConsent = unitialized.largeFileDownloadUserConsent
            val configManager = unitialized.configManager

            factory = EditionViewModelFactoryImpl(coco, analyticsStateRepository, prefs, preflightEditionRepository,
                cachingTabletEditionRepo, oidcRepository, marketingPositionRepository, draftEditionRepository,
                downloadStrategyFactory, privacyWallIntegration, tabletEditionContentRepository,
                tabletEditionUpdateRepository, tabletEditionArchiveRepository, largeFileDownloadUserConsent,
                analyticsDispatcher, configManager)

            // The intent is parsed again here, and the result is kept so
            // createEditionViewerViewModel can choose a branch without the intent.
            this.intentType = intentType(intent)
        }


        fun createEditionViewerViewModel(): EditionViewerViewModel {
            return toViewModel(
                intentType,
                editionWithCurrentPage
            )
        }

        private fun toViewModel(
            type: IntentType,
            editionWithCurrentPage: EditionWithCurrentPage
        ): EditionViewerViewModel {
            Tolbaaken.d("Loading from type: $type")

            // Draft and Preflight pass the link's id and apiKey to the factory and ignore the
            // synthetic archive item. Only Regular uses the resolved item.
            return when (type) {
                is IntentType.Draft -> {
                    factory.createDraftViewModel(type.id, type.apiKey)
                }

                is IntentType.Preflight -> {
                    factory.createPreFlightViewModel(type.id, type.apiKey)
                }

                is IntentType.Regular -> {
                    factory.createDefaultViewModel(editionWithCurrentPage.editionArchiveItem)
                }

                is IntentType.Invalid -> {
                    // An Invalid type also gives null in createFromPreFlightIntent. It can only
                    // reach this branch when the edition came from the saved bundle or the intent
                    // extra, for example a link with type=foo that also carries the extra.
                    throw IllegalStateException("unexpected state in intent; type: $type")
                }
            }
        }

        private fun createFromPreFlightIntent(type: IntentType): EditionWithCurrentPage? {
            // Only Draft and Preflight carry an id. Regular and Invalid return null here, which
            // sends the lookup on to the exception.
            val preFlightId = (type as? IntentType.Draft)?.id
                ?: (type as? IntentType.Preflight)?.id
                ?: return null

            // A link-based start always opens on page 0.
            return EditionWithCurrentPage(
                0,
                createPreFlightArchive(
                    preFlightId
                )
            )
        }

        fun createPreFlightArchive(preFlightId: String): EditionArchiveItem {
            val urlFromId = Uri.parse("https://example.com/")
                .buildUpon()
                .appendPath(preFlightId)
                .build()
                .toString()

            // Both dates are the construction time, so they differ on every launch.
            return EditionArchiveItem(
                "dummy", "preflight", urlFromId,
                "", Date(), "", Date()
            )
        }

        private fun intentType(intent: Intent): IntentType {
            // A missing data Uri makes all three values null, so the intent is treated as Regular.
            val id = intent.data?.getQueryParameter("id")
            val type = intent.data?.getQueryParameter("type")
            val apiKey = intent.data?.getQueryParameter("apiKey")
            // All three parameters are required. A link with type=draft and id but no apiKey falls
            // through to Regular, not Draft.
            return if (id != null && type != null && apiKey != null) {
                // Matching is exact and case-sensitive, so "Draft" or "preflight" produce Invalid.
                if (type == "pre-flight") {
                    IntentType.Preflight(id, apiKey)
                } else if (type == "draft") {
                    IntentType.Draft(id, apiKey)
                } else {
                    IntentType.Invalid(type)
                }
            } else {
                IntentType.Regular
            }
        }
    }
}
