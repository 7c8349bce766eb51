/*
 * Decides whether the push banner toggle should show: a configured category must exist in the push
 * sections, the user must not have dismissed the banner, and none of those categories may be
 * enabled. Observers are notified on each emission of the push sections flow and after a
 * dismissal, so they can call shouldShowToggle again.
 */
package nl.pellatix.edition.repositories.eom

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import nl.pellatix.common.observer.Observable
import nl.pellatix.common.observer.ObservableBase
import nl.pellatix.config.core.data.provider.ConfigManager
import nl.pellatix.config.core.data.provider.calculateEomPushCategoryIds
import nl.pellatix.edition.push.extensions.isCategoryEnabled
import nl.pellatix.edition.push.repository.PushRepository
import kotlin.coroutines.CoroutineContext

class EomFeedPushToggleRepositoryImpl(
    val preferences: SharedPreferences,
    private val pushRepository: PushRepository,
    private val configManager: ConfigManager,
    private val coco: CoroutineContext,
    private val observable: ObservableBase = ObservableBase(),
) : EomFeedPushToggleRepository, Observable by observable,
    CoroutineScope by CoroutineScope(SupervisorJob() + coco) {

    init {
        launch {
            pushRepository.pushSectionsFlow.collectLatest { observable.notifyObservers() }
        }
    }

    override fun shouldShowToggle(): Boolean {
        val eomIds = configManager.calculateEomPushCategoryIds()
        // An empty id list makes this false, which hides the toggle.
        val present = eomIds.any { id ->
            pushRepository.pushSections.sections.flatMap { it.categories }.any { it.id == id }
        }

        // Both lazy values are read only if the && before them passes, so preferences are not read
        // when no category is present.
        val subscribed by lazy {
            eomIds.any { id -> pushRepository.pushSections.isCategoryEnabled(id) }
        }
        val dismissed by lazy {
            preferences.getBoolean(EOM_PUSH_BANNER_DISMISSED, false)
        }
        return present && !dismissed && !subscribed
    }

    override fun markDismissedByUser() {
        // SharedPreferences keeps this flag across app launches, so the toggle stays hidden after
        // a restart.
        preferences.edit { putBoolean(EOM_PUSH_BANNER_DISMISSED, true) }
        observable.notifyObservers()
    }

    companion object {
        private const val EOM_PUSH_BANNER_DISMISSED = "eom_push_banner_dismissed"
    }
}
