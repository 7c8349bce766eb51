/*
 * Bridges login events and the authorization repository to data-binding listeners. A token, passed
 * in directly or taken from a deep-link result, is saved in the repository and then exchanged in a
 * coroutine on coco; errors are only logged. Login-state changes from the repository, or from
 * update as a java.util.Observer, are forwarded to callbacks registered through the Observable
 * methods, and listeners re-read isLoggedIn themselves. onCleared detaches from the repository,
 * drops all listeners and cancels pending deep-link work.
 */
package nl.pellatix.edition.ui.auth

import android.content.Context
import android.net.Uri
import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry
import androidx.lifecycle.ViewModel
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import java.util.Observer
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import nl.pellatix.edition.repositories.AuthorizationRepository
import nl.pellatix.edition.repositories.LoginDeepLinkRepository
import nl.pellatix.edition.repositories.LoginDeepLinkResult
import nl.pellatix.edition.repositories.authorisation.AuthorisationSwapTokenRepository

/**
 * The viewmodel that will provide information about the login.
 */
class LoginViewModel(
    private val coco: CoroutineContext = Dispatchers.Main,
    private val loginDeepLinkRepository: LoginDeepLinkRepository,
    private val authorizationRepository: AuthorizationRepository,
    private val authorisationSwapTokenRepositoryTask: AuthorisationSwapTokenRepository

) : ViewModel(), Observable, Observer {

    companion object {
        /**
         * Uses Dispatchers.Main.immediate so coroutines launched from the main thread start right
         * away instead of being posted to a later loop pass.
         */
        fun getInstance(context: Context) = LoginViewModel(
            Dispatchers.Main.immediate,
            LoginDeepLinkRepository.getInstance(context),
            AuthorizationRepository.getInstance(context),
            AuthorisationSwapTokenRepository.getInstance(context)
        )
    }

    /**
     * Always notify that for example the isLoggedIn has changed.
     * It is upto the view to do something with it.
     */
    private val callbacks = PropertyChangeRegistry()

    /**
     * Parent of every deep-link coroutine; as a SupervisorJob a failing child doesn't cancel the
     * others, and cancelling it in onCleared stops any lookup still pending.
     */
    private val deepLinkJob = SupervisorJob()

    init {
        authorizationRepository.addObserver(this::updateObservers)
    }

    /**
     * Call this when a login attempt is successful.
     *
     *
     * This will save the identifier and execute all necessary requests
     * for getting all goodies.
     */
    fun onLoginSuccess(token: String) {
        // The identifier is saved synchronously before the swap coroutine is launched. The swap's
        // scope is not tied to deepLinkJob, so onCleared doesn't cancel a swap in flight.
        authorizationRepository.saveLoginIdentifier(token)
        CoroutineScope(coco).launch {
            authorisationSwapTokenRepositoryTask.swapAuthenticationToken()
        }
    }

    /**
     * Call this when there was an error with the login attempt.
     */
    fun onLoginError(error: Throwable) {
        Tolbaaken.log(message = "Login failed: ${error.message}", level = TolbaakenLogLevel.Error)
    }

    fun isLoggedIn() = authorizationRepository.isLoggedIn()

    override fun onCleared() {
        super.onCleared()
        authorizationRepository.removeObserver(this::updateObservers)
        callbacks.clear()
        deepLinkJob.cancel()
    }

    private fun updateObservers() {
        // Property id 0 with no argument tells listeners that the state as a whole changed rather
        // than one field.
        callbacks.notifyCallbacks(this, 0, null)
    }

    /**
     * @suppress
     */
    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks.remove(callback)
    }

    /**
     * @suppress
     */
    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks.add(callback)
    }

    /**
     * @suppress
     */
    override fun update(o: java.util.Observable?, arg: Any?) {
        Tolbaaken.log(message = "Notify about login state change", level = TolbaakenLogLevel.Debug)
        callbacks.notifyCallbacks(this, 0, null)
    }

    fun checkDeepLinking(uri: Uri, runAfter: () -> Unit) {
        CoroutineScope(coco + deepLinkJob).launch {
            val loginDeepLinkResult = loginDeepLinkRepository.handleDeepLink(uri)
            // A Success result takes the same path as a direct login; an Error message is wrapped
            // in an exception only so onLoginError can log it.
            when (loginDeepLinkResult) {
                is LoginDeepLinkResult.Success -> {
                    onLoginSuccess(loginDeepLinkResult.idToken)
                }
                is LoginDeepLinkResult.Error -> {
                    onLoginError(IllegalStateException(loginDeepLinkResult.message))
                }
            }
            // Runs after either branch on the coco context; it is skipped if handleDeepLink throws
            // or deepLinkJob is cancelled first.
            runAfter()
        }
    }
}
