package nl.garnolin.mcdpg.amalia.auth.core.provider

import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAuthContent

/**
 * The MCDPGAuthProvider is the interface to implement for apps that want to provide their own authentication.
 * The default implementation will grant access to any media item.
 */
interface MCDPGAuthProvider {
    /**
     * Both calls may return null, so callers must handle a missing response as well as a result.
     */
    suspend fun checkPlaybackAuthorisation(content: MCDPGAuthContent): MCDPGAuthProviderResponse?
    suspend fun requestPlaybackAuthorisation(content: MCDPGAuthContent): MCDPGAuthProviderResponse?
}
