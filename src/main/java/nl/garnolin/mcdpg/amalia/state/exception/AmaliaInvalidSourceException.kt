/*
 * Signals an invalid source with code -30_000. Its toMap adds a trigger entry only when the
 * optional cause and that cause's localized message are both non-null.
 */
package nl.garnolin.mcdpg.amalia.state.exception

import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaException

internal class AmaliaInvalidSourceException(
    private val trigger: Exception? = null,
) : AmaliaException("AmaliaInvalidSourceException", -30_000, true) {
    override fun toMap(): HashMap<String, Any?> =
        super.toMap().also { map -> trigger?.localizedMessage?.let { map["trigger"] = it } }
}
