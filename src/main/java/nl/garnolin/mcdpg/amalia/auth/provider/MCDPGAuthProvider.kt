/*
 * Declares a suspending play-permission check whose answer is handed to a callback rather than
 * returned.
 */
package nl.garnolin.mcdpg.amalia.auth.provider

import nl.garnolin.mcdpg.amalia.auth.model.MCDPGAuthContent

public interface MCDPGAuthProvider {
    public suspend fun isAllowedToPlay(
        content: MCDPGAuthContent,
        callback: (result: MCDPGAuthProviderResponse) -> Unit
    )
}
