/*
 * Saves the selected goal alert teams for a league and reports the outcome through a bindable
 * saving flag and two LiveData streams. storeTeamSelection sets saving and launches the repository
 * store on the injected context. On success it clears saving and posts a one-time result holding
 * the shared success marker. On failure onSaveTeamsError posts a mapped ViewModelError and clears
 * saving.
 */
package nl.pellatix.edition.viewmodel.goalalert

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nl.pellatix.data.datamodel.GoalAlertLeague
import nl.pellatix.data.datamodel.GoalAlertTeam
import nl.pellatix.domain.RepositoryException
import nl.pellatix.edition.push.repository.StoreRegisterGoalsRepository
import nl.pellatix.edition.viewmodel.ViewModelError
import nl.pellatix.edition.viewmodel.ViewModelJustOnceResult

@HiltViewModel
class GoalAlertLeagueSettingsViewModel @Inject constructor(
    private val repository: StoreRegisterGoalsRepository,
    private val coco: CoroutineContext
) : ViewModel() {

    class BindingModel : BaseObservable() {
        @Bindable
        var saving: Boolean = false
            set(value) {
                // Notifies only on a real change, so setting the same value twice does not
                // re-trigger bound views.
                if (field != value) {
                    field = value
                    // data binding property id
                    notifyPropertyChanged(37)
                }
            }
    }

    companion object {
        /**
         * Shared marker object placed in every success result, so observers can compare it by
         * identity.
         */
        val success = Any()
    }

    private var storeJob: Job? = null
    val bindingModel: BindingModel = BindingModel()

    internal val internalResultLiveData = MutableLiveData<ViewModelJustOnceResult<Any>>()
    private val internalErrorLiveData = MutableLiveData<ViewModelError>()

    fun storeTeamSelection(league: GoalAlertLeague, selectedTeams: List<GoalAlertTeam>) {
        // A call made while the previous store job is still active returns early, so repeated
        // requests during saving start no parallel store.
        if (storeJob != null && storeJob!!.isActive) // is already saving
            return

        bindingModel.saving = true
        storeJob = CoroutineScope(coco).launch {
            val result = repository.storeGoalAlertTeams(league, selectedTeams)
            // handleResult gets coco and the error callback; the success block resets saving
            // before posting the result.
            result.handleResult(coco, ::onSaveTeamsError) {
                bindingModel.saving = false
                internalResultLiveData.value = ViewModelJustOnceResult(success)
            }
        }
    }

    internal fun onSaveTeamsError(error: RepositoryException) {
        internalErrorLiveData.value = ViewModelError(
            error,
            GoalAlertSettingsErrorMapper.of(error)
        )
        bindingModel.saving = false
    }

    val resultLiveData: LiveData<ViewModelJustOnceResult<Any>> get() = internalResultLiveData
    val errorLiveData: LiveData<ViewModelError> get() = internalErrorLiveData
}
