package nl.pellatix.edition.domaindata.edition.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import nl.pellatix.config.core.data.provider.ConfigManager
import nl.pellatix.config.core.data.provider.calculateEomPushCategoryIds
import nl.pellatix.edition.domaindata.edition.data.datasource.local.EditionPushSectionsDataSource
import nl.pellatix.edition.domaindata.edition.domain.repository.EditionPushBannerRepository
import nl.pellatix.edition.push.domain.model.PushSections
import nl.pellatix.edition.push.domain.usecase.GetPushSectionsUseCase
import nl.pellatix.edition.push.extensions.isCategoryEnabled
import javax.inject.Inject

/**
 * Show a push notification prompt if an EOM push category is available but the user didn't enable it.
 * Don't show it anymore once the user dismisses the prompt.
 */
class EditionPushBannerRepositoryImpl @Inject constructor(
    private val editionPushSectionsDataSource: EditionPushSectionsDataSource,
    private val getPushSectionsUseCase: GetPushSectionsUseCase,
    private val configManager: ConfigManager,
) : EditionPushBannerRepository {

    /**
     * combine emits only after both flows have emitted once, then recomputes whenever either one
     * changes.
     */
    override fun shouldShowPushBanner(): Flow<Boolean> {
        return getPushSectionsUseCase.pushSectionsFlow.combine(
            editionPushSectionsDataSource.getPushPreferenceFlow()
        ) { pushSection, showPushPrompt ->
            shouldShowBanner(pushSection, showPushPrompt)
        }
    }

    /**
     * True only if all three hold: an EOM id is among the available categories, the prompt wasn't
     * dismissed, and no EOM id is enabled. No EOM ids gives false.
     */
    internal fun shouldShowBanner(pushSections: PushSections, showPushPrompt: Boolean): Boolean {
        val eomPushCategoryIds = configManager.calculateEomPushCategoryIds()
        return eomPushCategoryIds.any { id ->
            // an EOM push ID matches one of the available category IDs
            pushSections.sections
                .flatMap { it.categories }
                .any { it.id == id }
        } && !showPushPrompt && eomPushCategoryIds.none { id ->
            // and the user has EOM push disabled
            pushSections.isCategoryEnabled(id)
        }
    }

    override suspend fun markDismissedByUser() {
        // A stored true means dismissed, so shouldShowBanner returns false from then on.
        editionPushSectionsDataSource.setPushPreference(true)
    }
}
