/*
 * Drives the push settings screen: it loads push sections for the current location from the
 * repository, converts them to the data-model list the screen shows, and keeps that list and the
 * repository in step as the user toggles categories. Set pushSettingsLocation before the first
 * read of filteredPushSections, because that read triggers the first load and the location chooses
 * both the fetch and the analytics page. Toggles change the in-memory PushSettingConfig objects in
 * place, write through to the repository in a coroutine and re-emit the list so observers redraw.
 * Notification permission is read from the system separately and published through its own
 * LiveData.
 */
package nl.pellatix.edition.viewmodel.pushsettings

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.q42.tolbaaken.Tolbaaken
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import nl.pellatix.domain.base.Result
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.domain.base.map
import nl.pellatix.edition.domain.analytics.dispatcher.AnalyticsEventConst
import nl.pellatix.edition.domain.analytics.dispatcher.manager.TrackingManager
import nl.pellatix.edition.push.data.model.PushSection
import nl.pellatix.edition.push.data.model.PushSettingConfig
import nl.pellatix.edition.push.data.model.PushSettingsLocation
import nl.pellatix.edition.push.data.model.toAnalyticParam
import nl.pellatix.edition.push.domain.model.PushSections
import nl.pellatix.edition.push.extensions.subscribedCategories
import nl.pellatix.edition.push.repository.PushRepository

@HiltViewModel
class PushSettingsViewModel @Inject constructor(
    private val trackingManager: TrackingManager,
    private val pushRepository: PushRepository,
    private val notificationManager: NotificationManagerCompat,
) : ViewModel() {
    var pushSettingsLocation = PushSettingsLocation.Settings
    /**
     * Starts true so the screen shows loading before the first fetch finishes; each reload sets it
     * true and then false around the fetch.
     */
    val pushCategoriesLoading = MutableLiveData(true)

    private val _filteredPushSections = MutableLiveData<Result<List<PushSection>, Throwable>>()
    /**
     * The first access starts the initial load; later reads return the same LiveData without
     * reloading.
     */
    val filteredPushSections: LiveData<Result<List<PushSection>, Throwable>> by lazy {
        reloadPushCategories()
        _filteredPushSections
    }

    private val _pushPermissions: MutableLiveData<Boolean> = MutableLiveData()

    fun reloadPushCategories() {
        Tolbaaken.debug { "Init push categories: ${pushRepository.pushSections}" }
        viewModelScope.launch {
            pushCategoriesLoading.value = true
            val result = pushRepository.fetchAvailablePushSections(pushSettingsLocation).toPushSectionList()
            _filteredPushSections.value = result
            if (result is Result.Success) {
                // During onboarding, categories flagged for it are switched on by default
                for (section in result.value)
                    for (setting in section.categories)
                        // Settings that are already checked are skipped, so the repository is
                        // written only for settings that actually change.
                        if (pushSettingsLocation == PushSettingsLocation.OnBoarding && setting.enabledDuringOnBoarding && setting.checked != true) {
                            pushRepository.setCategoryEnabled(pushSettingsLocation, setting.id, true)
                            // No new value is posted after this change; the flag is set on the
                            // same objects already held in the LiveData.
                            setting.checked = true
                        }
            }
            pushCategoriesLoading.value = false
        }
    }

    /**
     * Built fresh from the repository's current sections on every read, without fetching.
     */
    val loadingPushSections: List<PushSection> get() = pushRepository.pushSections.toPushSectionList()

    private fun pushAllowed(): Boolean {
        return notificationManager.areNotificationsEnabled()
    }

    fun getPushPermissions(): LiveData<Boolean> {
        // Refreshes from the system before returning, so a new observer gets the current
        // permission state.
        updatePushPermission()
        return _pushPermissions
    }

    fun updatePushPermission() {
        _pushPermissions.value = pushAllowed()
    }

    fun settingCheckChanged(setting: PushSettingConfig, isChecked: Boolean) {
        setting.checked = isChecked
        viewModelScope.launch { pushRepository.setCategoryEnabled(pushSettingsLocation, setting.id, isChecked) }
        trackCheckChanged(setting, isChecked)
        // updateList gives null while no list has been loaded, and in that case nothing is
        // emitted.
        updateList(setting, isChecked)?.let {
            _filteredPushSections.value = it
        }
    }

    private fun updateList(updated: PushSettingConfig, isChecked: Boolean) =
        _filteredPushSections.value?.map { sections ->
            sections.onEach { section ->
                section.categories
                    .filter { it.id == updated.id }
                    .forEach { it.checked = isChecked }
            }
        }

    private fun trackCheckChanged(setting: PushSettingConfig, checked: Boolean) {
        // The page constant is found by uppercasing the analytic parameter's name; valueOf throws
        // if no PageType has that name.
        trackingManager.push.pushCategorySubscriptionChanged(
            page = AnalyticsEventConst.PageType.valueOf(pushSettingsLocation.toAnalyticParam().name.uppercase()),
            isSubscribed = checked,
            id = setting.id,
            title = setting.title,
        )
    }

    fun disableAllCategories() {
        val enabledCategories = pushRepository.pushSections.subscribedCategories
        for (category in enabledCategories) {
            // Launches one coroutine per category; the list below is updated right away, without
            // waiting for these writes.
            viewModelScope.launch { pushRepository.setCategoryEnabled(pushSettingsLocation, category.id, false) }
        }
        _filteredPushSections.value = _filteredPushSections.value?.map { sections ->
            sections.onEach { section ->
                section.categories.forEach { it.checked = false }
            }
        }
    }
}

/** The repository now answers the domain's push sections; this screen lists the data model's (mended drift). */
private fun ResultOf<PushSections>.toPushSectionList(): Result<List<PushSection>, Throwable> = when (this) {
    is ResultOf.Success -> Result.Success(value.toPushSectionList())
    is ResultOf.Error -> Result.Error(error)
}

/**
 * Builds a new PushSettingConfig for each domain category, so checked changes on the screen happen
 * on these copies rather than on the repository's objects.
 */
private fun PushSections.toPushSectionList(): List<PushSection> = sections.map { section ->
    PushSection(section.title, section.categories.map {
        PushSettingConfig(it.id, it.title, it.summary, it.checked, enabledDuringOnBoarding = it.enabledDuringOnBoarding)
    })
}
