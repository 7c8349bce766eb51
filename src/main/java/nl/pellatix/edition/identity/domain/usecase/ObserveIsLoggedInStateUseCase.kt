package nl.pellatix.edition.identity.domain.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import nl.pellatix.edition.identity.domain.utils.AuthenticationFlowHelper
import nl.pellatix.edition.identity.domain.utils.LoggedInState

/** Observe the user's logged in state, returning immediately with the current value and
 * notifying about any changes. */
class ObserveIsLoggedInStateUseCase(private val authenticationFlowHelper: AuthenticationFlowHelper) {
    operator fun invoke(): Flow<Boolean> {
        // Every state other than Anonymous counts as logged in, including any added later.
        return authenticationFlowHelper.loggedInStateFlow.map { it != LoggedInState.Anonymous }
    }
}
