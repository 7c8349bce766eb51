/*
 * Builds a new session id on each call: a fixed prefix followed by a random UUID.
 */
package nl.garnolin.mcdpg.amalia.player.core.tracking

import java.util.UUID

internal object AmaliaPlayerSessionIdProvider {

    fun new() = AMALIA_SDK_PREFIX + UUID.randomUUID()

    private const val AMALIA_SDK_PREFIX = "amalia-android-"
}
