/*
 * Drives the settings menu screen with two outputs: a view state that starts as Loading and
 * becomes Success or Error after each menu fetch, and a separate stream of navigation events. On
 * creation it subscribes to the login-state stream, and every emission starts a new fetch. Each
 * fetch rebuilds the menu with the session at that moment: the email address when logged in,
 * otherwise guest. Item clicks are tracked first and then turned, by item type, into at most one
 * navigation event.
 */
package nl.pellatix.edition.settings.ui

import androidx.lifecycle.ViewModel

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import nl.pellatix.domain.base.ResultOf
import nl.pellatix.domain.base.generateGeneralDomainError
import nl.pellatix.edition.domain.data.settings.domain.usecase.GetSettingsMenuUseCase
import nl.pellatix.edition.foundation.coroutines.asFlow
import nl.pellatix.edition.foundation.coroutines.launch
import nl.pellatix.edition.foundation.coroutines.mutableSingleEventFlow
import nl.pellatix.edition.identity.domain.model.LoginMedium
import nl.pellatix.edition.identity.domain.usecase.GetUserEmailAddressUseCase
import nl.pellatix.edition.identity.domain.usecase.IsLoggedInUseCase
import nl.pellatix.edition.identity.domain.usecase.ObserveIsLoggedInStateUseCase
import nl.pellatix.edition.navigation.model.NavigationEvent
import nl.pellatix.edition.settings.mapper.SettingsMenuMapper
import nl.pellatix.edition.settings.mapper.UserSession
import nl.pellatix.edition.settings.model.SettingItemType
import nl.pellatix.edition.settings.model.SettingsItem
import nl.pellatix.edition.settings.model.SettingsViewState
import nl.pellatix.edition.settings.tracking.SettingsTrackingDelegate
import nl.pellatix.ui.utils.toViewData

/**
 * Tracking methods such as trackMenuNavClickEvent and trackSettingsScreenView come from delegation
 * to the injected settingsTrackingDelegate, so this class and its callers can call them directly.
 */
@HiltViewModel
class SettingsMenuViewModel
@Inject
constructor(
    private val getSettingsMenuUseCase: GetSettingsMenuUseCase,
    private val getUserEmailAddressUseCase: GetUserEmailAddressUseCase,
    private val isLoggedInUseCase: IsLoggedInUseCase,
    private val observeIsLoggedInStateUseCase: ObserveIsLoggedInStateUseCase,
    private val settingsMenuMapper: SettingsMenuMapper,
    private val settingsTrackingDelegate: SettingsTrackingDelegate,
) : ViewModel(), SettingsTrackingDelegate by settingsTrackingDelegate {

    // Only fetchSettings replaces the initial Loading, and it never emits Loading again, so on a
    // reload the previous Success or Error stays visible until the new result arrives.
    private val _settingsViewState = MutableStateFlow<SettingsViewState>(SettingsViewState.Loading)
    val settingsViewState = _settingsViewState.asStateFlow()

    // Kept apart from the view state; one click yields at most one event.
    private val _navigationEvent = mutableSingleEventFlow<NavigationEvent>()
    val navigationEvent = _navigationEvent.asFlow()

    init {
        setupServiceMenu()
    }

    private suspend fun fetchSettings() {
        // On error, the domain error becomes general error view data, and its message is logged at
        // debug level only when a Tolbaaken logger is set. On success, the menu is passed to the
        // mapper together with the current session.
        when (val serviceMenuResultOf = getSettingsMenuUseCase()) {
            is ResultOf.Error -> {
                val error = serviceMenuResultOf.error
                _settingsViewState.emit(SettingsViewState.Error(error.generateGeneralDomainError().toViewData()))
                Tolbaaken.logger?.let { logger ->
                    Tolbaaken.log(logger, null, "Failed to load settings menu: ${error.message}", null, TolbaakenLogLevel.Debug)
                }
            }

            is ResultOf.Success -> {
                val serviceMenu = serviceMenuResultOf.value
                // The session is read here on every fetch, so after a login change the mapped menu
                // reflects the new email or Guest.
                _settingsViewState.emit(SettingsViewState.Success(settingsMenuMapper(serviceMenu, getUserSession())))
            }
        }
    }

    private fun setupServiceMenu() {
        // Reload the menu whenever the login state changes
        launch {
            // Each emission launches its own fetch, and earlier fetches are not cancelled, so when
            // two emissions come close together, whichever fetch finishes last sets the state.
            observeIsLoggedInStateUseCase().collect {
                updateLoggedInState()
            }
        }
        // Tracked once per view model instance, right after the collector starts; per-visit
        // tracking is done by onScreenView instead.
        trackMenuNavClickEvent()
    }

    fun onSettingItemClicked(item: SettingsItem) {
        trackNewMenuClickEvent(item.title)
        when (item.type) {
            // When url is null nothing is emitted, although the click has already been tracked
            // above.
            SettingItemType.AccessibilityStatement, SettingItemType.Other, SettingItemType.PrivacyRights -> {
                item.url?.let { url ->
                    _navigationEvent.tryEmit(NavigationEvent.Url(url, item.title))
                }
            }
            SettingItemType.AppVersion -> {
                _navigationEvent.tryEmit(NavigationEvent.Route.AppInfo)
            }
            SettingItemType.ClassicPaperSettings -> {
                _navigationEvent.tryEmit(NavigationEvent.Route.ClassicPaperSettings)
            }
            SettingItemType.CustomerService -> {
                // Unlike the Url event above, this one passes only the url, without the item
                // title.
                item.url?.let {
                    _navigationEvent.tryEmit(NavigationEvent.Router.Browser(it))
                }
            }
            SettingItemType.DarkmodeSettings -> {
                _navigationEvent.tryEmit(NavigationEvent.Route.DarkModeSettings)
            }
            SettingItemType.DeveloperMenu -> {
                _navigationEvent.tryEmit(NavigationEvent.Route.DeveloperMenu)
            }
            SettingItemType.Feedback -> {
                // Needs item.extra; without it the click emits nothing.
                item.extra?.let {
                    _navigationEvent.tryEmit(NavigationEvent.Router.Feedback(it, item.title))
                }
            }
            SettingItemType.LogIn -> {
                // The logged-in flag is read at click time, not taken from the last fetched state.
                _navigationEvent.tryEmit(NavigationEvent.Router.Login(isLoggedInUseCase(), LoginMedium.MENU))
            }
            SettingItemType.LogOut -> {
                _navigationEvent.tryEmit(NavigationEvent.Action.Logout)
            }
            SettingItemType.Profile -> {
                _navigationEvent.tryEmit(NavigationEvent.Router.Profile(item.title))
            }
            SettingItemType.PrivacySettings -> {
                _navigationEvent.tryEmit(NavigationEvent.Route.MenuPrivacyWall)
            }
            SettingItemType.PushSettings -> {
                _navigationEvent.tryEmit(NavigationEvent.Route.PushSettings)
            }
            SettingItemType.Submenu -> {
                // Only the title is passed to the route, and the route is emitted only when the
                // item has a submenu.
                if (item.submenu != null) {
                    _navigationEvent.tryEmit(NavigationEvent.Route.SettingsSubMenu(item.title))
                }
            }
        }
    }

    fun onScreenView() {
        trackSettingsScreenView()
    }

    private fun updateLoggedInState() {
        launch {
            fetchSettings()
        }
    }

    // The email use case is called only for a logged-in user; otherwise the session is Guest.
    private fun getUserSession(): UserSession = if (isLoggedInUseCase()) {
        UserSession.LoggedIn(getUserEmailAddressUseCase())
    } else {
        UserSession.Guest
    }
}
