/*
 * Keeps in memory the latest provider response for each auth content item; a later set for the
 * same class and id replaces the earlier one.
 */
package nl.garnolin.mcdpg.amalia.auth.core.data

import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProviderResponse

public class AuthGateLastHistoryRepository {
    private val history = mutableMapOf<String, MCDPGAuthProviderResponse>()

    public fun set(
        contentType: MCDPGAuthContent,
        response: MCDPGAuthProviderResponse,
    ) {
        val key = contentType.toKey()
        history[key] = response
    }

    public fun get(contentType: MCDPGAuthContent): MCDPGAuthProviderResponse? {
        val key = contentType.toKey()
        return history[key]
    }

    /**
     * The class name keeps equal ids apart across types: Podcast("7") gives "Podcast:7" and
     * Radio("7") gives "Radio:7".
     */
    private fun MCDPGAuthContent.toKey(): String = this::class.java.simpleName + ":" + this.contentId
}
