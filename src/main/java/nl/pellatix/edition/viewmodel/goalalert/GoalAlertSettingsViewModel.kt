/*
 * Runs the goal-alert settings screen. It loads the settings, turns a league id into a
 * SelectedLeague, and keeps the on/off toggle in step with one stored onboarding flag. That flag
 * is read at construction, followed by a preference watcher, and written by the toggle and by a
 * successful delete. Deleting cancels the running fetch, clears the data, resets the flag and
 * forces a new fetch. A failed delete goes to its own error live data.
 */
package nl.pellatix.edition.viewmodel.goalalert

import androidx.annotation.VisibleForTesting
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import be.pellatix.android.news.mobilevk.BR
import com.q42.tolbaaken.logDebug
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nl.pellatix.data.datamodel.GoalAlertLeague
import nl.pellatix.data.datamodel.GoalAlertSettings
import nl.pellatix.domain.RepositoryException
import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher
import nl.pellatix.edition.repositories.BooleanPreferenceWatcher
import nl.pellatix.edition.repositories.goalalert.GoalAlertConfigRepository
import nl.pellatix.edition.repositories.goalalert.GoalAlertDeleteSettingsRepository
import nl.pellatix.edition.repositories.goalalert.GoalAlertSettingsRepository
import nl.pellatix.edition.viewmodel.ViewModelError
import nl.pellatix.edition.viewmodel.ViewModelLiveData
import unnamed.newGoalAlertToggleEvent
import unnamed.newTeamDeselectedEvent
import unnamed.newTeamSelectedEvent

@HiltViewModel
class GoalAlertSettingsViewModel @Inject constructor(
        private val repository: GoalAlertSettingsRepository,
        @VisibleForTesting internal val configRepository: GoalAlertConfigRepository,
        private val deleteRepository: GoalAlertDeleteSettingsRepository,
        private val analyticsDispatcher: AnalyticsDispatcher,
        private val coco: CoroutineContext,
) : ViewModel() {

    private val internalSelectedLeagueLiveData = MutableLiveData<SelectedLeague>()
    val selectedLeagueLiveData: LiveData<SelectedLeague>
        get() = internalSelectedLeagueLiveData

    /**
     * The settings and their binding model come from one ViewModelLiveData, so bindingModel.value
     * is the only source leagueById searches.
     */
    val goalAlertSettingsLiveData = ViewModelLiveData<GoalAlertSettings>()

    val bindingModel = goalAlertSettingsLiveData.bindingModel

    private val internalDeleteErrorLiveData = MutableLiveData<ViewModelError>()
    val deleteErrorLiveData: LiveData<ViewModelError>
        get() = internalDeleteErrorLiveData

    val toggleModel: GoalAlertToggleBindingModel
    private val preferenceWatcher: BooleanPreferenceWatcher

    /**
     * Holds the load started by fetchSettings so clearAllSubscriptions can cancel it. Loads
     * started from selectLeague are not stored here.
     */
    private var fetchJob: Job? = null
    private var deleteJob: Job? = null

    /**
     * The watcher is started before toggleModel exists. toggleModel is then seeded from
     * isOnboardingComplete, and later changes reach it through the callback.
     */
    init {
        val preferenceWatcher = configRepository.createOnboardingStateWatcher()
        preferenceWatcher.startObserving {
            toggleModel.goalAlertMainFeatureEnabled = it
        }
        this.preferenceWatcher = preferenceWatcher
        this.toggleModel = GoalAlertToggleBindingModel().apply {
            goalAlertMainFeatureEnabled = configRepository.isOnboardingComplete()
        }
    }

    fun fetchSettings(reason: Any, cancelExisting: Boolean = false) {
        fetchJob = internalLoad(reason, cancelExisting)
    }

    fun hasSelectedTeams() = configRepository.hasSelectedTeams()

    /**
     * Posts Success at once if the league is in the loaded settings. Otherwise it reloads with
     * forced cache clearing and looks again; if the id is still absent it posts NoSuchLeague.
     */
    fun selectLeague(leagueId: String) {
        logDebug { "select league with id: $leagueId" }

        val league = leagueById(leagueId)

        if (league != null) {
            logDebug { "Found league: value" }
            internalSelectedLeagueLiveData.value = SelectedLeague.of(league)
        } else {
            logDebug { "select league not found for id: $leagueId, starting load" }

            CoroutineScope(coco).launch {
                // join waits for the reload job to end, so the second lookup runs after that load
                // rather than against the old data.
                internalLoad(REASON_ON_CREATE, true).join()

                val loadedLeague = leagueById(leagueId)
                logDebug { "select league not found after new load" }
                internalSelectedLeagueLiveData.value = SelectedLeague.of(loadedLeague)
            }
        }
    }

    fun clearAllSubscriptions() {
        // The pending fetch is cancelled before the delete starts, so both do not run at once.
        fetchJob?.cancel(CancellationException("Delete requested"))
        // In this method only onDeleteSettingsError sets loading back to false.
        bindingModel.loading = true
        deleteJob = CoroutineScope(coco).launch {
            val result = deleteRepository.deleteSettings()
            // On success the data is cleared, the onboarding flag is stored as false (so
            // isGoalAlertsEnabled returns false), and a cache-clearing fetch replaces fetchJob.
            result.handleResult(
                    coco,
                    onError = ::onDeleteSettingsError,
                    onSuccess = {
                        bindingModel.value = null
                        configRepository.markOnboardingComplete(false)
                        fetchSettings(REASON_ON_CREATE, true)
                    }
            )
        }
    }

    /**
     * Publishes the failure on deleteErrorLiveData and ends the loading state that
     * clearAllSubscriptions set.
     */
    @VisibleForTesting
    internal fun onDeleteSettingsError(repositoryException: RepositoryException) {
        internalDeleteErrorLiveData.value = ViewModelError(repositoryException)
        bindingModel.loading = false
    }

    /**
     * Returns the Job of the load, and cancelExisting is passed on as forceClearCache.
     */
    private fun internalLoad(reason: Any, cancelExisting: Boolean) =
            goalAlertSettingsLiveData.loadInViewModelScope(this, coco, reason = reason, forceClearCache = cancelExisting) {
                repository.fetchSettings()
            }

    fun onTeamSelected(teamName: String) {
        newTeamSelectedEvent(analyticsDispatcher, teamName)
    }

    fun onTeamDeselected(teamName: String) {
        newTeamDeselectedEvent(analyticsDispatcher, teamName)
    }

    /**
     * The onboarding flag doubles as the enabled switch. For example, setGoalAlertsEnabled(false)
     * sends the toggle event, stores false, and sets the binding to false.
     */
    fun setGoalAlertsEnabled(enabled: Boolean) {
        newGoalAlertToggleEvent(analyticsDispatcher, enabled)
        configRepository.markOnboardingComplete(enabled)
        toggleModel.goalAlertMainFeatureEnabled = enabled
    }

    fun isGoalAlertsEnabled() = configRepository.isOnboardingComplete()

    /**
     * Returns null when no settings are loaded, when leagues is null, or when no league has this
     * id. With duplicate ids the first match wins.
     */
    private fun leagueById(leagueId: String): GoalAlertLeague? =
            bindingModel.value?.leagues?.firstOrNull { it.id == leagueId }

    override fun onCleared() {
        super.onCleared()
        // Releases the watcher that was started in init.
        preferenceWatcher.onCleared()
    }

    class GoalAlertToggleBindingModel : BaseObservable() {
        @Bindable
        var goalAlertMainFeatureEnabled = false
            set(value) {
                // Notifies only on a real change, so the watcher and setGoalAlertsEnabled writing
                // the same value cause no extra rebind.
                if (field != value) {
                    field = value
                    notifyPropertyChanged(BR.goalAlertMainFeatureEnabled)
                }
            }
    }

    companion object {
        /**
         * Reason passed to the reloads started by selectLeague and by a successful delete.
         */
        private const val REASON_ON_CREATE = "reason_on_create"
    }

}
