/*
 * Supplies a new random UUID string, used as the id of a new tracking session.
 */
package nl.garnolin.mcdpg.amalia.player.audio.tracking.common

import java.util.UUID

public object AudioPlayerSessionIdProvider {
    public final fun new(): String {
        val uuid = UUID.randomUUID().toString();
        return uuid;
    }
}
