/*
 * Represents a session check as a CheckSsoResult holding either one session with its successful
 * login, or a set of untyped detected sessions.
 */
package net.pellatix.pipoidcsdk.client

import net.pellatix.pipoidcsdk.model.PipSession
import net.pellatix.pipoidcsdk.service.oidc.SsoLoginResult

sealed class SessionsDetected: CheckSsoResult {
    data class OneSessionDetected(
        val session: PipSession,
        val loginResult: SsoLoginResult.Success
    ) : SessionsDetected()

    data class MultipleSessionsDetected(val detectedSessions: Set<Any>) : SessionsDetected()
}
