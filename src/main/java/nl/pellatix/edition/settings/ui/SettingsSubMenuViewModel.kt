/*
 * Loads the entries of one settings sub menu, picked by a title read from saved state, turns them
 * into view state, and turns item clicks into navigation events. Loading starts in init and moves
 * the state from Loading to Success or Error. The screen observes that state and, separately,
 * collects the navigation flow. Screen-view and click tracking come from the delegated
 * SettingsTrackingDelegate.
 */
package nl.pellatix.edition.settings.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.domain.base.generateGeneralDomainError
import nl.pellatix.edition.domain.data.settings.domain.usecase.GetSettingsSubMenuUseCase
import nl.pellatix.edition.foundation.coroutines.asFlow
import nl.pellatix.edition.foundation.coroutines.launch
import nl.pellatix.edition.foundation.coroutines.mutableSingleEventFlow
import nl.pellatix.edition.navigation.model.NavigationEvent
import nl.pellatix.edition.settings.mapper.SettingsSubMenuMapper
import nl.pellatix.edition.settings.model.SettingItemType
import nl.pellatix.edition.settings.model.SettingsItem
import nl.pellatix.edition.settings.model.SettingsViewState
import nl.pellatix.edition.settings.tracking.SettingsTrackingDelegate
import nl.pellatix.ui.utils.toViewData

@HiltViewModel
internal class SettingsSubMenuViewModel @Inject constructor(
    private val settingsTrackingDelegate: SettingsTrackingDelegate,
    private val getSettingsSubMenu: GetSettingsSubMenuUseCase,
    private val settingsSubMenuMapper: SettingsSubMenuMapper,
    savedStateHandle: SavedStateHandle,
) : ViewModel(), SettingsTrackingDelegate by settingsTrackingDelegate {
    /**
     * A missing title throws IllegalStateException during construction. The same value names the
     * toolbar and selects the sub menu to fetch.
     */
    internal val title: String = savedStateHandle.get<String>("title")
        ?: error("Title is required")

    private val _settingsViewState = MutableStateFlow<SettingsViewState>(SettingsViewState.Loading)
    val settingsViewState = _settingsViewState.asStateFlow()

    private val _navigationEvent = mutableSingleEventFlow<NavigationEvent>()
    val navigateEvent = _navigationEvent.asFlow()

    init {
        getSubMenuSettings()
    }

    /**
     * Every click is tracked before it is routed. A Submenu item navigates by its title only, so
     * the next screen fetches its own entries. A Submenu item without a submenu, or an Other or
     * PrivacyRights item without a url, emits nothing.
     */
    fun onSettingItemClicked(item: SettingsItem) {
        trackNewMenuClickEvent(menuItemTitle = item.title)
        when (item.type) {
            SettingItemType.Submenu -> {
                item.submenu?.let { _navigationEvent.tryEmit(NavigationEvent.Route.SettingsSubMenu(item.title)) }
            }
            SettingItemType.Other, SettingItemType.PrivacyRights -> {
                item.url?.let { _navigationEvent.tryEmit(NavigationEvent.Url(it, item.title)) }
            }
            SettingItemType.PrivacySettings -> _navigationEvent.tryEmit(NavigationEvent.Route.MenuPrivacyWall)
            else -> Tolbaaken.log(TolbaakenLogLevel.Warn) { "Unexpected sub menu type ${item.type}" }
        }
    }

    /**
     * Success results go through the mapper. Errors are wrapped as a general domain error and
     * converted to view data.
     */
    private fun getSubMenuSettings() = launch {
        _settingsViewState.value = when (val result = getSettingsSubMenu.getSubMenuWith(title)) {
            is ResultOf.Success -> SettingsViewState.Success(settingsSubMenuMapper.invoke(result.value))
            is ResultOf.Error -> SettingsViewState.Error(generateGeneralDomainError(result.error).toViewData())
        }
    }

    /**
     * Forwards to the tracking method that the delegation in the class header supplies.
     */
    fun onScreenView() {
        trackSettingsScreenView()
    }
}
