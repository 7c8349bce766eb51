/*
 * Runs the push-notification step of onboarding: it fetches push categories for the onboarding
 * location, shows them with the current permission state, and walks the user through enabling
 * notifications. On a successful fetch, pre-subscribed categories are enabled first, then the
 * returned sections are published. Sections state and the permission flow are combined into a view
 * state, so a change to either one remaps the screen. Navigation is a single state flow of events,
 * which moves from continue to the permission dialog, then to a settings redirect if needed, then
 * to the next onboarding step.
 */
package nl.pellatix.edition.viewmodel.onboarding

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

import nl.pellatix.domain.base.DomainError
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.foundation.coroutines.launch
import nl.pellatix.edition.push.data.model.PushSettingsLocation
import nl.pellatix.edition.push.data.model.toAnalyticParam
import nl.pellatix.edition.push.domain.model.PushSections
import nl.pellatix.edition.push.domain.usecase.DisableAllPushNotificationsUseCase
import nl.pellatix.edition.push.domain.usecase.FetchPushCategoriesUseCase
import nl.pellatix.edition.push.domain.usecase.GetPushSectionsUseCase
import nl.pellatix.edition.push.domain.usecase.HasPushNotificationsPermissionUseCase
import nl.pellatix.edition.push.domain.usecase.UpdatePushCategoriesUseCase
import nl.pellatix.edition.push.domain.usecase.UpdatePushNotificationPermissionsUseCase
import nl.pellatix.edition.push.extensions.preSubscribedCategories
import nl.pellatix.edition.push.extensions.subscribedCategories
import nl.pellatix.edition.push.tracking.PushTrackingDelegate
import nl.pellatix.edition.push.ui.sections.mappers.PushSettingsViewDataMapper
import nl.pellatix.edition.push.ui.sections.model.PushCategoryEnabledData
import nl.pellatix.edition.push.ui.sections.model.PushSectionsViewState

@HiltViewModel
class OnboardingPushViewModel @Inject constructor(
    private val disableAllPushNotificationsUseCase: DisableAllPushNotificationsUseCase,
    private val fetchPushCategoriesUseCase: FetchPushCategoriesUseCase,
    private val getPushSectionsUseCase: GetPushSectionsUseCase,
    private val hasPushNotificationsPermissionUseCase: HasPushNotificationsPermissionUseCase,
    private val onboardingStepDelegate: OnboardingStepDelegate,
    private val pushSettingsViewDataMapper: PushSettingsViewDataMapper,
    private val updatePushNotificationPermissionsUseCase: UpdatePushNotificationPermissionsUseCase,
    private val updatePushCategoriesUseCase: UpdatePushCategoriesUseCase,
    pushTrackingDelegate: PushTrackingDelegate,
) : ViewModel(), OnboardingStepDelegate by onboardingStepDelegate,
    PushTrackingDelegate by pushTrackingDelegate {

    private val location: PushSettingsLocation = PushSettingsLocation.OnBoarding
    /**
     * Reads the permission flow's current value on every access, so it gives true whenever
     * notifications are not allowed at that moment.
     */
    val shouldRedirectToNotificationSettings: Boolean
        get() = hasPushNotificationsPermissionUseCase().value.not()

    /**
     * This is a StateFlow, so assigning a value equal to the current one emits nothing. Resetting
     * to None lets the same event be delivered again later.
     */
    private val _navigationEvent =
        MutableStateFlow<OnboardingNavigationEvent>(OnboardingNavigationEvent.None)
    val navigationEvent = _navigationEvent.asStateFlow()

    /**
     * Holds Empty until the first fetch finishes. Fetches and category updates replace it with
     * Loaded or Error.
     */
    private val _pushSections = MutableStateFlow<PushSectionsState>(PushSectionsState.Empty)

    /**
     * Started eagerly, so it collects from construction onward. For example, if permission turns
     * true while sections are Loaded, the mapper reruns with true.
     */
    val pushSectionsViewState =
        combine(
            _pushSections,
            hasPushNotificationsPermissionUseCase()
        ) { pushSections, hasPushNotificationsPermission ->
            onNewDataReceived(pushSections, hasPushNotificationsPermission)
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = PushSectionsViewState.Loading,
        )

    fun onNewDataReceived(
        pushSections: PushSectionsState,
        hasPushNotificationsPermission: Boolean,
    ): PushSectionsViewState = when (pushSections) {
        PushSectionsState.Empty -> PushSectionsViewState.Loading
        is PushSectionsState.Error -> PushSectionsViewState.Error(pushSections.error)
        is PushSectionsState.Loaded -> pushSettingsViewDataMapper.invoke(
            pushSections.sections,
            location,
            hasPushNotificationsPermission,
        )
    }

    /**
     * Loading starts asynchronously, so the screen-loaded call below runs before any categories
     * arrive.
     */
    init {
        loadPushCategories()
        onOnboardingPushSettingsScreenLoaded()
    }

    private fun loadPushCategories() {
        launch {
            when (val result = fetchPushCategoriesUseCase(location)) {
                is ResultOf.Success -> updateSectionsWithPreSubscribedCategories(result.value)
                is ResultOf.Error -> onError(result.error)
            }
        }
    }

    /**
     * When pre-subscribed categories exist, the fetched sections are not published directly. State
     * becomes Loaded only with the result of the enabling update, and becomes Error if that update
     * fails even though the fetch succeeded.
     */
    fun updateSectionsWithPreSubscribedCategories(pushSections: PushSections) {
        val preSubscribedCategories = pushSections.preSubscribedCategories
        if (preSubscribedCategories.isNotEmpty()) {
            updateWithEnabledCategories(preSubscribedCategories, true)
        } else {
            _pushSections.value = PushSectionsState.Loaded(pushSections)
        }
    }

    fun onError(error: DomainError) {
        _pushSections.value = PushSectionsState.Error(error)
    }

    /**
     * If at least one category is subscribed, the permission prompt is shown. With none
     * subscribed, the permission flow is skipped.
     */
    fun onContinueClick() {
        _navigationEvent.value = if (hasPushCategorySelected()) {
            OnboardingNavigationEvent.ShowPermissionDialog
        } else {
            OnboardingNavigationEvent.DoneWithPushPermissions
        }
    }

    /**
     * Reads the sections held by the use case, not this ViewModel's state flow.
     */
    fun hasPushCategorySelected(): Boolean =
        getPushSectionsUseCase.pushSections.subscribedCategories.isNotEmpty()

    /**
     * If permission is already granted, there is nothing to ask for, so the step finishes.
     * Otherwise the user is offered the system settings.
     */
    fun onCanNotShowPermissionDialog() {
        if (shouldRedirectToNotificationSettings) {
            _navigationEvent.value = OnboardingNavigationEvent.ShowSettingsRedirectDialog
        } else {
            _navigationEvent.value = OnboardingNavigationEvent.DoneWithPushPermissions
        }
    }

    /**
     * Clears the dialog event; the screen handles the redirect itself.
     */
    fun onRedirectDialogContinue() {
        _navigationEvent.value = OnboardingNavigationEvent.None
    }

    fun onRedirectDialogCancelled() {
        // Navigation is set before disabling is launched, so leaving the step does not wait for
        // that call to finish.
        _navigationEvent.value = OnboardingNavigationEvent.DoneWithPushPermissions
        launch {
            disableAllPushNotificationsUseCase()
        }
    }

    fun onReturnFromNotificationSettings() {
        updatePushNotificationPermissionsUseCase()
    }

    /**
     * Sends a single-id update. Tracking fires right away, whether or not the update succeeds.
     */
    fun onCategoryCheckedChange(categoryData: PushCategoryEnabledData) {
        updateWithEnabledCategories(listOf(categoryData.categoryId), categoryData.enabled)
        trackCheckChanged(categoryData)
    }

    /**
     * A denial leads to the settings redirect instead of ending the step.
     */
    fun onPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            _navigationEvent.value = OnboardingNavigationEvent.DoneWithPushPermissions
        } else {
            _navigationEvent.value = OnboardingNavigationEvent.ShowSettingsRedirectDialog
        }
    }

    /**
     * The next intent is resolved inside a coroutine. The "pushsettings" argument identifies this
     * step to the delegated onboarding logic.
     */
    fun onDoneWithPushPermissions(context: Context) {
        launch {
            _navigationEvent.value = OnboardingNavigationEvent.NextOnboardingStep(
                getNextOnboardingIntent(context, "pushsettings")
            )
        }
    }

    fun onInteraction(interaction: OnboardingPushSettingsInteraction) = when (interaction) {
        is OnboardingPushSettingsInteraction.OnCategoryCheckedChange -> {
            onCategoryCheckedChange(interaction.categoryData)
        }

        OnboardingPushSettingsInteraction.OnContinueClick -> {
            onContinueClick()
        }

        OnboardingPushSettingsInteraction.OnReturnFromNotificationSettings -> {
            onReturnFromNotificationSettings()
        }

        // Retry does not reset the state to Empty, so an Error view stays visible until the new
        // fetch result arrives.
        OnboardingPushSettingsInteraction.OnRetryClick -> {
            loadPushCategories()
        }
    }

    fun onScreenView(pageViewId: String) {
        trackPushSettingsScreenView(pageViewId)
    }

    /**
     * Each call runs in its own coroutine. With overlapping calls, whichever result arrives last
     * sets the published sections.
     */
    fun updateWithEnabledCategories(categoryIds: List<String>, enabled: Boolean) {
        launch {
            when (val result = updatePushCategoriesUseCase(location, categoryIds, enabled)) {
                is ResultOf.Success -> _pushSections.value = PushSectionsState.Loaded(result.value)
                is ResultOf.Error -> onError(result.error)
            }
        }
    }

    private fun trackCheckChanged(categoryData: PushCategoryEnabledData) {
        // The location is converted to its analytics form before it is passed to the tracking
        // delegate.
        pushCategorySubscriptionChanged(location.toAnalyticParam(), categoryData)
    }
}
