package nl.garnolin.mcdpg.amalia.auth.core.provider

import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAuthContent

/**
 * A default implementation of the MCDPGAuthProvider that will give access to all content.
 */
class MCDPGDefaultAuthProvider : MCDPGAuthProvider {
    /**
     * Ignores the content and always answers Allowed for both request and check, so nothing is
     * blocked.
     */
    override suspend fun requestPlaybackAuthorisation(content: MCDPGAuthContent) =
        MCDPGAuthProviderResponse.Success.Allowed
    override suspend fun checkPlaybackAuthorisation(content: MCDPGAuthContent) =
        MCDPGAuthProviderResponse.Success.Allowed
}
