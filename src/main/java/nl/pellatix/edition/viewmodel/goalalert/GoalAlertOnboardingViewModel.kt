/*
 * Keeps a data-binding model's logged-in flag in step with the OIDC repository, and sends a
 * page-shown event for the empty GoalAlert feed. The view model subscribes to the repository when
 * it is built, reads the current state once, and unsubscribes when it is cleared. needsToLogin
 * asks the repository directly rather than reading the binding model.
 */
package nl.pellatix.edition.viewmodel.goalalert

import androidx.annotation.VisibleForTesting
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.lifecycle.ViewModel
import be.pellatix.android.news.mobilevk.BR
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Observable
import java.util.Observer
import javax.inject.Inject
import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher
import nl.pellatix.edition.repositories.authorisation.OidcRepository
import unnamed.newSimplePageShownEvent

@HiltViewModel
class GoalAlertOnboardingViewModel
@Inject
constructor(
    private val oidcRepository: OidcRepository,
    private val analyticsDispatcher: AnalyticsDispatcher
) : ViewModel(), Observer {

    val bindingModel = BindingModel()

    // Runs after bindingModel exists, because Kotlin runs property initializers and init blocks in
    // declaration order. The immediate call sets the flag without waiting for a first
    // notification, since the model starts at false.
    init {
        oidcRepository.addObserver(::updateLoggedInState)
        updateLoggedInState()
    }

    override fun onCleared() {
        super.onCleared()
        oidcRepository.removeObserver(::updateLoggedInState)
    }

    // Refreshes the flag from the repository whatever observable or argument triggered the
    // callback.
    override fun update(o: Observable?, arg: Any?) {
        updateLoggedInState()
    }

    /**
     * Whether the user needs to login to use the GoalAlert.
     */
    fun needsToLogin(): Boolean {
        return !isLoggedIn()
    }

    private fun isLoggedIn(): Boolean = oidcRepository.isLoggedIn()

    @VisibleForTesting
    internal fun updateLoggedInState() {
        bindingModel.loggedIn = isLoggedIn()
    }

    fun trackFeedView() {
        analyticsDispatcher.newSimplePageShownEvent("goalalert/feed/empty")
    }

    class BindingModel : BaseObservable() {
        @get:Bindable
        var loggedIn: Boolean = false
            set(value) {
                // Notifies bound views only on a real change. For example, setting true and then
                // true again fires one notification.
                if (field != value) {
                    field = value
                    notifyPropertyChanged(BR.loggedIn)
                }
            }
    }
}
