/*
 * Records which SSO apps have joined each session, storing one SsoSession per session id through
 * the repository. Every addSession overload builds a PipSession, from an account-info result or
 * from an access token plus userinfo, and hands it to the PipSession overload. That overload loads
 * or creates the record, adds this service's ssoAppName and saves it. Lookups and removals by
 * token first get the session id with JwtTokenParser, then query the repository by that id.
 */
package net.pellatix.pipoidcsdk.service

import net.pellatix.pipoidcsdk.client.ooas.GetAccountInfoResult
import net.pellatix.pipoidcsdk.model.PipSession
import net.pellatix.pipoidcsdk.model.SsoSession
import net.pellatix.pipoidcsdk.model.Userinfo
import net.pellatix.pipoidcsdk.repository.SsoSessionRepository

internal class SsoSessionService(
    private val ssoSessionRepository: SsoSessionRepository,
    private val ssoAppName: String,
) {
    fun addSession(sessionId: String, getAccountInfoResult: GetAccountInfoResult.Success) {
        PipSession(sessionId, getAccountInfoResult.userinfo.email).let { addSession(it) }
    }

    fun addSession(accessToken: String, userinfo: Userinfo) {
        val sessionIdFromToken = JwtTokenParser().getSessionIdFromToken(accessToken)
        val email = userinfo.email
        PipSession(sessionIdFromToken, email).let(::addSession)
    }

    fun addSession(session: PipSession) {
        // With no stored record for this id, a new one starts with an empty app list; otherwise
        // the existing list is extended.
        val ssoSession = ssoSessionRepository.getBySessionId(session.sessionId) ?: SsoSession(session, mutableListOf())

        ssoSession.add(ssoAppName)
        // Saving is what puts a newly created record into the repository at all.
        ssoSessionRepository.save(ssoSession)
    }

    fun getSessionMap(): Map<String, SsoSession> {
        // associateBy keeps the last record when two records share a session id.
        return ssoSessionRepository.list().associateBy { it.pipSession.sessionId }
    }

    fun getCurrentSession(accessToken: String?): SsoSession? {
        return if (accessToken != null) {
            val sessionMap = getSessionMap()

            // An empty repository returns null before the token is parsed at all.
            if (sessionMap.isEmpty()) {
                return null
            }

            val sessionIdFromToken = JwtTokenParser().getSessionIdFromToken(accessToken)
            // Null when no stored session matches the token's session id.
            sessionMap[sessionIdFromToken]
        } else {
            null
        }
    }
    /**
     * Unlike getCurrentSession, this queries by id directly instead of listing every record.
     */
    fun getSsoSessionForToken(accessToken: String) : SsoSession? {
        val localSessionId = JwtTokenParser().getSessionIdFromToken(accessToken)
        return ssoSessionRepository.getBySessionId(localSessionId)
    }

    fun removeSsoSessionForToken(accessToken: String) {
        val localSessionId = JwtTokenParser().getSessionIdFromToken(accessToken)
        // Does nothing when no record exists for the token's session id.
        ssoSessionRepository.getBySessionId(localSessionId)?.let {
            ssoSessionRepository.delete(it)
        }
    }

    fun removeSession(pipSession: PipSession) {
        ssoSessionRepository.getBySessionId(pipSession.sessionId)?.let {
            ssoSessionRepository.delete(it)
        }
    }

    fun listPipSessions() : Set<PipSession> {
        // toSet drops PipSessions that are equal under PipSession's equals.
        return ssoSessionRepository.list().map { it.pipSession }.toSet()
    }
}
