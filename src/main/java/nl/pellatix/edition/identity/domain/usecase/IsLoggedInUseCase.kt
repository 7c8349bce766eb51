/*
 * Answers synchronously whether the user is logged in by asking AuthenticationFlowHelper, without
 * caching the result.
 */
package nl.pellatix.edition.identity.domain.usecase

import nl.pellatix.edition.identity.domain.utils.AuthenticationFlowHelper

class IsLoggedInUseCase(private val authenticationFlowHelper: AuthenticationFlowHelper) {
    operator fun invoke(): Boolean {
        return authenticationFlowHelper.isLoggedIn()
    }
}
