/*
 * Caches state trackers so that repeated requests for one tracking id share a single instance
 * until it is released. get builds a tracker through the factory the first time an id is seen and
 * stores it. release removes the tracker and disposes of it. Playables that share a trackingId
 * therefore share one tracker.
 */
package nl.garnolin.mcdpg.amalia.player.audio.tracking

import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.audio.tracking.player.AudioPlayerStateTracker

/**
 * Manages one tracker per playable, keyed by its tracking id.
 */
internal class AudioPlayerStateTrackerPool public constructor(trackerFactory: AudioPlayerStateTracker.Factory) {
    public final val trackerFactory: AudioPlayerStateTracker.Factory
    /**
     * Keyed by trackingId and holding at most one tracker per id. A LinkedHashMap also keeps
     * insertion order.
     */
    private final val trackers: MutableMap<String, AudioPlayerStateTracker>

    init {
        this.trackerFactory = trackerFactory;
        this.trackers = LinkedHashMap();
    }

    public final fun get(playable: AmaliaAudioPlayable): AudioPlayerStateTracker {
        val trackingId: String = playable.trackingId;
        val existingTracker = this.trackers.get(trackingId);
        val tracker: AudioPlayerStateTracker;
        if (existingTracker != null) {
            tracker = existingTracker;
        } else {
            // The factory receives the first playable seen for this id. Later playables with the
            // same id get this tracker even if their other fields differ.
            val newTracker = this.trackerFactory.create(playable);
            this.trackers.put(trackingId, newTracker);
            tracker = newTracker;
        }
        return tracker;
    }

    public final fun release(playable: AmaliaAudioPlayable) {
        // Releasing an id that has no tracker does nothing. After a release, the next get for that
        // id builds a fresh tracker.
        val tracker: AudioPlayerStateTracker? = this.trackers.remove(playable.trackingId);
        if (tracker != null) {
            tracker.dispose();
        }
    }
}
