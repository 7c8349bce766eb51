/*
 * Loads the goal alert feed from its repository into a ViewModelLiveData and answers onboarding
 * questions from the config repository. fetchFeed hands the loading block to the live data's
 * loadInViewModelScope with the injected coroutine context, and views observe bindingModel, which
 * comes from that same live data.
 */
package nl.pellatix.edition.viewmodel.goalalert

import androidx.lifecycle.ViewModel
import com.facebook.react.bridge.Promise
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import nl.pellatix.data.datamodel.GoalAlertFeed
import nl.pellatix.edition.repositories.goalalert.GoalAlertConfigRepository
import nl.pellatix.edition.repositories.goalalert.GoalAlertFeedRepository
import nl.pellatix.edition.viewmodel.ViewModelLiveData

@HiltViewModel
class GoalAlertFeedViewModel @Inject constructor(
    private val repository: GoalAlertFeedRepository,
    private val configRepository: GoalAlertConfigRepository,
    private val coco: CoroutineContext
) : ViewModel() {

    private var fetchJob: Job? = null

    val liveData: ViewModelLiveData<GoalAlertFeed>
    val bindingModel: ViewModelLiveData.LiveBindingModel<GoalAlertFeed>

    /**
     * The binding model is read only after liveData is assigned, because it is taken from that
     * instance.
     */
    init {
        liveData = ViewModelLiveData()
        bindingModel = liveData.bindingModel
    }

    fun fetchFeed(reason: Any, cancelExisting: Boolean = false, promise: Promise? = null) {
        liveData.loadInViewModelScope(this, coco, cancelExisting, false, reason) {
            val result = repository.fetchFeed()
            // Resolve optional promise with null, it only signals that the fetch has finished
            promise?.resolve(null)
            // The repository result is the block's value and goes back to the live data after the
            // promise has been resolved.
            result
        }
    }

    override fun onCleared() {
        super.onCleared()

        fetchJob?.cancel(CancellationException("ViewModel was cleared"))
    }

    fun userHasOnboarded(): Boolean {
        return configRepository.isOnboardingComplete()
    }

    /**
     * True while no teams are selected, by inverting the config repository's check.
     */
    fun needsToSelectTeams(): Boolean {
        return configRepository.hasSelectedTeams().not()
    }
}
