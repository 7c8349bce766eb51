package nl.garnolin.mcdpg.amalia.auth.core.provider

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAuthContent

/**
 * The MCDPGAuthProvider is the interface to implement for apps that want to provide their own authentication.
 * The default implementation will grant access to any media item.
 */
interface MCDPGAuthProvider {
    /**
     * Both calls answer Allowed or NotAllowed.
     */
    suspend fun checkPlaybackAuthorisation(content: MCDPGAuthContent): MCDPGAuthProviderResponse
    suspend fun requestPlaybackAuthorisation(content: MCDPGAuthContent): MCDPGAuthProviderResponse

    /**
     * Emits when the user's authorisation changes (signed in or out, subscribed), so the SDK can
     * check again. Never emits by default.
     */
    val authChangesFlow: Flow<Unit>
        get() = emptyFlow()
}
