package nl.pellatix.edition.identity.domain.usecase

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import nl.pellatix.edition.identity.domain.utils.AuthenticationFlowHelper
import nl.pellatix.edition.identity.domain.utils.LoggedInState

class ObserveLoginOrCancelEventUseCase(val authenticationFlowHelper: AuthenticationFlowHelper) {

    /**
     * Suspends until either the logged in state changes or the login is cancelled, whichever
     * happens first.
     */
    suspend operator fun invoke() {
        val loggedInStateChangedFlow: SharedFlow<LoggedInState>  = authenticationFlowHelper.loggedInStateChangedFlow
        // map { } turns each state into Unit so both flows merge as Flow<Unit>; first() returns on
        // whichever emits first and stops collecting both.
        merge(loggedInStateChangedFlow.map { }, authenticationFlowHelper.onCancelLoginEvent).first()
    }
}
