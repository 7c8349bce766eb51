/*
 * Drives the push notification settings screen: it combines the push sections flow with the
 * notification permission flow and maps each pair into a view state that is always marked with the
 * Settings location. Building it starts a category fetch and a screen-loaded tracking call. Toggle
 * changes are sent to the enable use case and recorded through the tracking delegate, whose
 * members the class exposes by delegation.
 */
package nl.pellatix.edition.push.ui.sections.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import nl.pellatix.edition.foundation.coroutines.launch
import nl.pellatix.edition.push.data.model.PushSettingsLocation
import nl.pellatix.edition.push.data.model.toAnalyticParam
import nl.pellatix.edition.push.domain.usecase.FetchPushCategoriesUseCase
import nl.pellatix.edition.push.domain.usecase.GetPushSectionsUseCase
import nl.pellatix.edition.push.domain.usecase.HasPushNotificationsPermissionUseCase
import nl.pellatix.edition.push.domain.usecase.SetPushCategoryEnabledUseCase
import nl.pellatix.edition.push.domain.usecase.UpdatePushNotificationPermissionsUseCase
import nl.pellatix.edition.push.tracking.PushTrackingDelegate
import nl.pellatix.edition.push.ui.sections.mappers.PushSettingsViewDataMapper
import nl.pellatix.edition.push.ui.sections.model.PushCategoryEnabledData
import nl.pellatix.edition.push.ui.sections.model.PushSectionsViewState

@HiltViewModel
class PushViewModel @Inject constructor(
    private val setPushCategoryEnabledUseCase: SetPushCategoryEnabledUseCase,
    private val fetchPushCategoriesUseCase: FetchPushCategoriesUseCase,
    private val updatePushNotificationPermissionsUseCase: UpdatePushNotificationPermissionsUseCase,
    private val pushSettingsViewDataMapper: PushSettingsViewDataMapper,
    private val pushTrackingDelegate: PushTrackingDelegate,
    hasPushNotificationsPermissionUseCase: HasPushNotificationsPermissionUseCase,
    getPushSectionsUseCase: GetPushSectionsUseCase,
) : ViewModel(), PushTrackingDelegate by pushTrackingDelegate {

    /**
     * combine emits only after both source flows have produced a value, so the state stays Loading
     * until then. Eagerly starts collecting as soon as the view model is built, and any later
     * emission from either flow rebuilds the whole view state through the mapper.
     */
    val pushSectionsViewState: StateFlow<PushSectionsViewState> = combine(
        getPushSectionsUseCase.pushSectionsFlow,
        hasPushNotificationsPermissionUseCase.invoke(),
    ) { sections, hasPermission ->
        pushSettingsViewDataMapper(
            subscriptions = sections,
            pushSettingsLocation = PushSettingsLocation.Settings,
            permissionGranted = hasPermission,
        )
    }
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            PushSectionsViewState.Loading,
        )

    /**
     * The fetch is launched before the screen-loaded event is recorded, but because it runs in a
     * coroutine, it may finish after that event.
     */
    init {
        loadPushCategories()
        onPushSettingsScreenLoaded()
    }

    /**
     * Returns nothing to the caller, so the screen only ever reads data through
     * pushSectionsViewState. The retry button calls this same method.
     */
    fun loadPushCategories() {
        launch {
            fetchPushCategoriesUseCase.invoke()
        }
    }

    /**
     * Called without launching a coroutine, so it runs on the caller's thread as soon as the user
     * comes back.
     */
    fun onReturnFromNotificationSettings() {
        updatePushNotificationPermissionsUseCase.invoke()
    }

    fun onRetryClick() = loadPushCategories()

    fun onScreenView(pageViewId: String) = trackPushSettingsScreenView(pageViewId)

    /**
     * The tracking call runs right after launching the update and does not wait for it, so the
     * change is recorded even if the use case later fails.
     */
    fun settingCheckChanged(categoryData: PushCategoryEnabledData) {
        launch {
            setPushCategoryEnabledUseCase.invoke(
                location = PushSettingsLocation.Settings,
                categoryId = categoryData.categoryId,
                enabled = categoryData.enabled,
            )
        }
        trackCheckChanged(categoryData)
    }

    fun trackCheckChanged(categoryData: PushCategoryEnabledData) {
        pushCategorySubscriptionChanged(PushSettingsLocation.Settings.toAnalyticParam(), categoryData)
    }
}
