/*
 * A value object that pairs a playable with the session id it is tracked under. Equality, hashing
 * and toString are written out by hand the way a data class would generate them. Two sessions are
 * equal only when both the playable and the id match, so a new id for the same playable makes a
 * different session.
 */
package nl.garnolin.mcdpg.amalia.player.audio.tracking.common

import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable

public class AudioTrackingSession(playable: AmaliaAudioPlayable,
                                sessionId: String) {
    public final val playable: AmaliaAudioPlayable
    public final val sessionId: String

    init {
        this.playable = playable;
        this.sessionId = sessionId;
    }

    public override fun toString(): String {
        return "AudioTrackingSession(playable=" + this.playable + ", sessionId=" + this.sessionId + ")";
    }

    public override fun hashCode(): Int {
        // Combines the two hashes as playable * 31 + sessionId. It uses the same fields that
        // equals compares, so equal sessions always hash alike.
        return this.playable.hashCode() * 31 + this.sessionId.hashCode();
    }

    public override operator fun equals(other: Any?): Boolean {
        if (this === other) {
            return true;
        } else if (other !is AudioTrackingSession) {
            return false;
        } else {
            val session: AudioTrackingSession = other;
            // Compares playables with their own equals, not by identity.
            if (!(this.playable == session.playable)) {
                return false;
            } else {
                return this.sessionId == session.sessionId;
            }
        }
    }
}
