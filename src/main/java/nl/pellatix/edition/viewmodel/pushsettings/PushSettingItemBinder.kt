/*
 * Binds one PushSettingConfig to a settings row: the getters read the config's text and state, and
 * onCheckedChange records a toggle in the config, the repository and analytics. The config is
 * mutated in place, so any other holder of that object sees the new checked value.
 */
package nl.pellatix.edition.viewmodel.pushsettings

import nl.pellatix.edition.domain.analytics.AnalyticsDispatcher
import nl.pellatix.edition.domain.analytics.events.newPushCategoryToggleEvent
import nl.pellatix.edition.repositories.push.PushCategoryRepository

class PushSettingItemBinder(private val pushSettingConfig: PushSettingConfig,
                            private val pushCategoryRepository: PushCategoryRepository,
                            private val analyticsDispatcher: AnalyticsDispatcher)
{
    companion object
    {
        fun createInstance(pushSettingConfig: PushSettingConfig,
                           pushCategoryRepository: PushCategoryRepository,
                           analyticsDispatcher: AnalyticsDispatcher) =
                PushSettingItemBinder(pushSettingConfig,
                        pushCategoryRepository,
                        analyticsDispatcher)
    }

    fun title(): String = pushSettingConfig.title

    fun checked(): Boolean = pushSettingConfig.checked

    fun summary(): String = pushSettingConfig.summary

    fun onCheckedChange(checked: Boolean)
    {
        // The config is written first, so checked() returns the same value that goes to the
        // repository.
        pushSettingConfig.checked = checked
        pushCategoryRepository.setCategoryEnabled(pushSettingConfig.category, checked)
        // This is dispatched on every call, even when checked equals the previous state.
        analyticsDispatcher.newPushCategoryToggleEvent("Meer > Push berichten", pushSettingConfig.category, checked)
    }
}
