/*
 * Exposes logout and login state to the logout screen and decides whether a goal-alert warning
 * should come first. Repository login changes and update calls are both forwarded to data-binding
 * callbacks with property id 0, leaving listeners to re-check isLoggedIn.
 */
package nl.pellatix.edition.ui.auth

import android.content.Context
import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry
import androidx.lifecycle.ViewModel
import java.util.Observer
import nl.pellatix.edition.repositories.AuthorizationRepository
import nl.pellatix.edition.repositories.goalalert.GoalAlertConfigRepository

class LogoutViewModel(
    private val authorizationRepository: AuthorizationRepository,
    private val configRepository: GoalAlertConfigRepository,
) : ViewModel(), Observable, Observer {

    /**
     * Always notify that for example the isLoggedIn has changed.
     * It is upto the view to do something with it.
     */
    private val callbacks = PropertyChangeRegistry()

    init {
        authorizationRepository.addObserver(this::updateObservers)
    }

    fun isLoggedIn() = authorizationRepository.isLoggedIn()

    fun logout() {
        // Doesn't notify listeners itself; they hear of the change only through the repository
        // observer registered in init or through update.
        authorizationRepository.logout()
    }

    override fun onCleared() {
        super.onCleared()
        authorizationRepository.removeObserver(this::updateObservers)
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks.remove(callback)
    }

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks.add(callback)
    }

    private fun updateObservers() {
        callbacks.notifyCallbacks(this, 0, null)
    }

    override fun update(o: java.util.Observable?, arg: Any?) {
        callbacks.notifyCallbacks(this, 0, null)
    }

    /**
     * True only when onboarding is complete and teams are selected; hasSelectedTeams is not
     * consulted when onboarding isn't complete.
     */
    fun shouldShowGoalAlertWarning(): Boolean =
        configRepository.isOnboardingComplete() && configRepository.hasSelectedTeams()

    companion object {
        fun getInstance(context: Context): LogoutViewModel {
            return LogoutViewModel(
                AuthorizationRepository.getInstance(context),
                GoalAlertConfigRepository.getInstance(context),
            )
        }
    }
}
