package nl.garnolin.mcdpg.amalia.auth.data

import nl.garnolin.mcdpg.amalia.auth.model.MCDPGAuthContent
import nl.garnolin.mcdpg.amalia.auth.provider.MCDPGAuthProviderResponse

/**
 * The older auth gate's last answer per content (by type and id), so allowed content skips the
 * check the next time.
 */
public class AuthGateLastHistoryRepository {
    private val history = mutableMapOf<String, MCDPGAuthProviderResponse>()

    public operator fun set(contentType: MCDPGAuthContent, response: MCDPGAuthProviderResponse) {
        history[contentType.toKey()] = response
    }

    public operator fun get(contentType: MCDPGAuthContent): MCDPGAuthProviderResponse? = history[contentType.toKey()]

    private fun MCDPGAuthContent.toKey(): String = this::class.java.simpleName + ":" + id
}
