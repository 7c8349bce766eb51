package nl.pellatix.edition.identity.domain.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import nl.pellatix.edition.identity.domain.utils.AuthenticationFlowHelper
import nl.pellatix.edition.identity.domain.utils.LoggedInState

/** Observe the user's logged in state changes (logging in or out).
 * Updates with the state value are only sent to the flow if changes are made. */
class ObserveLoggedInStateChangeUseCase(private val authenticationFlowHelper: AuthenticationFlowHelper) {
    /**
     * Every state other than Anonymous maps to true, so successive logged-in states each emit
     * true.
     */
    operator fun invoke(): Flow<Boolean> =
        authenticationFlowHelper.loggedInStateChangedFlow.map { it != LoggedInState.Anonymous }
}
