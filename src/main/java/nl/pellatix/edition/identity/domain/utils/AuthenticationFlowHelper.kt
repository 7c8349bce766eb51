/*
 * Declares the authentication contract: a synchronous login check, state streams, a cancel event,
 * and suspending login, logout and SSO-session calls. Callers can race loggedInStateChangedFlow
 * against onCancelLoginEvent to wait until a login either changes state or is cancelled.
 */
package nl.pellatix.edition.identity.domain.utils

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import nl.pellatix.edition.identity.domain.model.LoginMedium

interface AuthenticationFlowHelper {
    fun isLoggedIn(): Boolean
    val loggedInStateFlow: StateFlow<LoggedInState>
    val loggedInStateChangedFlow: SharedFlow<LoggedInState>
    /**
     * Carries no payload, so a caller must map state changes to Unit before merging them with it.
     */
    val onCancelLoginEvent: Flow<Unit>

    suspend fun login(context: Activity, loginMedium: LoginMedium)
    suspend fun logout(activity: Activity)
    suspend fun logoutNoDialog()
    suspend fun isSsoSessionFlow(scope: CoroutineScope, activity: FragmentActivity): Boolean
}
