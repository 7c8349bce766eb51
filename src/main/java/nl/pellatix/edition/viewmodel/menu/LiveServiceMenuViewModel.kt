/*
 * Builds the service menu list for the UI and keeps it in step with the user's login state. The
 * repository menu is flattened into header and item rows and stored unfiltered in
 * serviceMenuListItems. Each publish then runs updateList, which drops authorization rows that do
 * not match the login state, drops the dark mode row where it cannot be used, and puts the user's
 * e-mail under the log out row. An observer registered on OidcRepository in init reruns this
 * filtering on login changes and is removed in onCleared.
 */
package nl.pellatix.edition.viewmodel.menu

import nl.pellatix.edition.domain.servicemenu.ServiceMenu
import nl.pellatix.edition.domain.servicemenu.ServiceMenuItemType
import android.os.Build
import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import nl.pellatix.common.extensions.DarkModeConfig
import nl.pellatix.config.core.data.provider.ConfigProvider
import nl.pellatix.domain.RepositoryResult
import nl.pellatix.domain.base.Result
import nl.pellatix.domain.base.error
import nl.pellatix.edition.domain.analytics.dispatcher.AnalyticsDispatcher
import nl.pellatix.edition.domain.servicemenu.ServiceMenuItemType.DARKMODE_SETTINGS
import nl.pellatix.edition.domain.servicemenu.ServiceMenuItemType.LOG_IN
import nl.pellatix.edition.domain.servicemenu.ServiceMenuItemType.LOG_OUT
import nl.pellatix.edition.domain.servicemenu.ServiceMenuItemType.PROFILE
import nl.pellatix.edition.repositories.authorisation.LogoutUseCase
import nl.pellatix.edition.repositories.authorisation.OidcRepository
import nl.pellatix.edition.repositories.goalalert.GoalAlertConfigRepository
import nl.pellatix.edition.repositories.servicemenu.ServiceMenuRepository
import nl.pellatix.edition.viewmodel.ViewModelLiveData
import unnamed.menuNavClickEvent
import unnamed.newMenuLinkEvent
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext

/**
 * Each section gives an optional header row followed by one row per item, in section order. For
 * example, two sections with headers and three items each give eight rows.
 */
internal fun mapServiceMenuToListItems(serviceMenu: ServiceMenu): List<ServiceMenuListItem> {
    return serviceMenu.sections.flatMap { section ->
        buildList<ServiceMenuListItem> {
            if (section.showHeader) {
                add(
                    ServiceMenuListItem.HeaderItem(
                        title = section.title
                    )
                )
            }
            addAll(
                section.items.map {
                    ServiceMenuListItem.ServiceItem(
                        title = it.title,
                        subtitle = it.subtitle,
                        type = it.type,
                        url = it.url,
                        extra = it.extra,
                        submenu = it.submenu
                    )
                }
            )
        }
    }
}

/**
 * True only for service rows of type LOG_IN, LOG_OUT or PROFILE; header rows are never
 * authorization items.
 */
internal val ServiceMenuListItem.isAuthorizationItem: Boolean
    get() = this is ServiceMenuListItem.ServiceItem && (
            type == ServiceMenuItemType.LOG_IN ||
                    type == ServiceMenuItemType.LOG_OUT ||
                    type == ServiceMenuItemType.PROFILE
            )

internal val ServiceMenuListItem.isLogoutItem: Boolean
    get() = this is ServiceMenuListItem.ServiceItem &&
            type == ServiceMenuItemType.LOG_OUT

@HiltViewModel
class LiveServiceMenuViewModel @Inject constructor(
    private val oidcRepository: OidcRepository,
    private val logoutUseCase: LogoutUseCase,
    private val serviceMenuRepository: ServiceMenuRepository,
    private val analyticsDispatcher: AnalyticsDispatcher,
    private val configRepository: GoalAlertConfigRepository,
    private val coco: CoroutineContext,
    private val configProvider: ConfigProvider
) : ViewModel() {

    /**
     * Holds the full mapped menu before filtering, so a login change can be refiltered without a
     * new fetch. This also brings back rows hidden earlier, such as LOG_IN after logging out.
     */
    var serviceMenuListItems: List<ServiceMenuListItem> by mutableStateOf(listOf())

    private val serviceMenuLiveData = ViewModelLiveData<List<ServiceMenuListItem>>()
    val bindingModel = serviceMenuLiveData.bindingModel

    /**
     * Kept in a field so that the same function instance passed to addObserver can later be passed
     * to removeObserver.
     */
    private val loggedInStateObserver: () -> Unit = { updateLoggedInState() }

    init {
        oidcRepository.addObserver(loggedInStateObserver)
    }

    override fun onCleared() {
        super.onCleared()
        oidcRepository.removeObserver(loggedInStateObserver)
    }

    /**
     * Loads and publishes the filtered menu through the LiveData, and records the menu opening in
     * analytics on every call.
     */
    fun setupServiceMenu() {
        serviceMenuLiveData.loadInViewModelScope(this, coco) {
            fetchServiceMenu()
        }
        analyticsDispatcher.menuNavClickEvent()
        analyticsDispatcher.trackLorroviaEvent("Instellingen")
    }

    fun isMyEnvironmentEnabled(): Boolean {
        return configProvider.getMyEnvironment().enabled
    }

    /**
     * Every click is tracked by its title; only the LOG_OUT row also starts logout.
     */
    fun onServiceItemClicked(item: ServiceMenuListItem) {
        analyticsDispatcher.newMenuLinkEvent(item.title)
        if (item.isLogoutItem) {
            launchLogout()
        }
    }

    fun launchLogout() {
        viewModelScope.launch {
            // oidcRepository.logout runs whatever the use case returns, so the local session ends
            // even when execute reports an error. Errors are only logged.
            logoutUseCase.execute().also {
                oidcRepository.logout()

                when (it) {
                    is Result.Error -> {
                        Tolbaaken.log(
                            message = "LOGOUT ERROR: ${it.error()}",
                            level = TolbaakenLogLevel.Error
                        )
                    }
                    else -> null
                }
            }
        }
    }

    /**
     * True only for the log out row, and only when goal alert onboarding is complete and teams
     * have been selected.
     */
    fun shouldShowGoalAlertWarning(item: ServiceMenuListItem): Boolean {
        return item.isLogoutItem && configRepository.isOnboardingComplete() && configRepository.hasSelectedTeams()
    }

    private suspend fun fetchServiceMenu(): RepositoryResult<List<ServiceMenuListItem>> {
        return serviceMenuRepository
            .getServiceMenu()
            .mapResultSuspend {
                // The unfiltered list is cached first. The filtered list returned by updateList
                // becomes the result that is published.
                serviceMenuListItems = mapServiceMenuToListItems(it)
                updateList(serviceMenuListItems)
            }
    }

    /**
     * Runs the authorization filter, then the dark mode filter, then adds the e-mail subtitle. The
     * subtitle step looks for LOG_OUT, which survives the first filter only when the user is
     * logged in.
     */
    @VisibleForTesting
    internal suspend fun updateList(list: List<ServiceMenuListItem>): List<ServiceMenuListItem> =
        addAuthorizationInfo(filterByDarkModeAvailable(filterByAuthorizationState(list)))

    @VisibleForTesting
    internal fun updateLoggedInState() {
        serviceMenuLiveData.loadInViewModelScope(this, coco) {
            // An empty cache means no menu has been fetched or posted yet, so the menu is fetched.
            // Otherwise the cached list is refiltered for the current login state.
            if (serviceMenuListItems.isEmpty()) {
                fetchServiceMenu()
            } else {
                RepositoryResult.ofSuccess(updateList(serviceMenuListItems))
            }
        }
    }

    private suspend fun addAuthorizationInfo(list: List<ServiceMenuListItem>): List<ServiceMenuListItem> {
        // When logged in, the log out item shows the user's e-mail address
        if (!oidcRepository.isLoggedIn()) {
            return list
        }
        // Only the first LOG_OUT row is changed, and with no such row the list is returned as it
        // is. A missing e-mail gives an empty subtitle.
        val authorizedItem = (list.firstOrNull { it is ServiceMenuListItem.ServiceItem && it.type == LOG_OUT } ?: return list) as ServiceMenuListItem.ServiceItem
        val authorizedItemWithExtra = authorizedItem.copy(subtitle = oidcRepository.getEmail().orEmpty())

        // Replaces the row at its own position in a copy of the list. indexOf uses data class
        // equality and finds the original item because it came from this list.
        return list.toMutableList().apply {
            val indexOfAuthorizedItem = indexOf(authorizedItem)
            remove(authorizedItem)
            add(indexOfAuthorizedItem, authorizedItemWithExtra)
        }
    }

    private fun filterByDarkModeAvailable(list: List<ServiceMenuListItem>): List<ServiceMenuListItem> {
        // Removes the dark mode row when DarkModeConfig reports dark mode as unavailable or the
        // device runs below Android 10 (API 29). For example, API 28 drops the row even when dark
        // mode is available.
        return list.filter { !(it is ServiceMenuListItem.ServiceItem && it.type == DARKMODE_SETTINGS && (!DarkModeConfig.isDarkModeAvailable || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)) }
    }

    private fun filterByAuthorizationState(list: List<ServiceMenuListItem>): List<ServiceMenuListItem> {
        // When logged in, LOG_OUT and PROFILE are kept and LOG_IN is dropped; when logged out,
        // only LOG_IN is kept. Rows that are not authorization items are always kept.
        val expectedAuthorizationItems = if (oidcRepository.isLoggedIn()) listOf(LOG_OUT, PROFILE) else listOf(LOG_IN)
        return list.filter {
            if (it.isAuthorizationItem) {
                val serviceItem = it as ServiceMenuListItem.ServiceItem
                expectedAuthorizationItems.contains(serviceItem.type)
            } else {
                true
            }
        }
    }

    /**
     * Uses a menu supplied by the caller instead of fetching one. If that menu maps to no rows,
     * updateLoggedInState falls back to fetching from the repository.
     */
    fun postServiceMenu(serviceMenu: ServiceMenu) {
        serviceMenuListItems = mapServiceMenuToListItems(serviceMenu)
        updateLoggedInState()
    }
}
