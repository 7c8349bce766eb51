/*
 * Keeps the current tracking session in step with whichever playable owns the shared audio player.
 * A coroutine, started in the constructor on the main dispatcher, collects the owner flow. When
 * there is no owner, it clears the session. When the owner's playableId differs from the current
 * session's, it starts a new session with a fresh id. currentSession and currentSessionMutableFlow
 * expose the value read-only.
 */
package nl.garnolin.mcdpg.amalia.player.audio.tracking.common

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.currentowner.AmaliaAudioSharedPlayerOwnerHolder

internal class CurrentAudioSessionProvider public constructor(sessionIdProvider: AudioPlayerSessionIdProvider, audioSharedPlayerOwnerHolder: AmaliaAudioSharedPlayerOwnerHolder, mainDispatcher: CoroutineDispatcher) {
    private final val sessionIdProvider: AudioPlayerSessionIdProvider
    private final val audioSharedPlayerOwnerHolder: AmaliaAudioSharedPlayerOwnerHolder
    private final val mainDispatcher: CoroutineDispatcher
    private final val coroutineScope: CoroutineScope
    /**
     * Starts at null, so currentSession stays null until the owner flow emits a non-null playable.
     */
    private final val currentSessionMutable: MutableStateFlow<AudioTrackingSession?>
    public final val currentSession: AudioTrackingSession?
        get() {
            return this.currentSessionMutableFlow.value;
        }


    public final val currentSessionMutableFlow: StateFlow<AudioTrackingSession?>

    init {
        this.sessionIdProvider = sessionIdProvider;
        this.audioSharedPlayerOwnerHolder = audioSharedPlayerOwnerHolder;
        this.mainDispatcher = mainDispatcher;
        this.coroutineScope = CoroutineScope(mainDispatcher);
        this.currentSessionMutable = MutableStateFlow(null);
        this.currentSessionMutableFlow = this.currentSessionMutable.asStateFlow();
        // Start a new session whenever the shared player switches to a different playable
        coroutineScope.launch {
            audioSharedPlayerOwnerHolder.currentOwnerFlow.collect { playable ->
                if (playable == null) {
                    currentSessionMutable.value = null;
                    return@collect
                }
                // Compares by playableId, not by the playable object. An owner with the same id
                // keeps the existing session, id and stored playable. Switching from A to B starts
                // a new session, and so does going from A to null and back to A, because the clear
                // makes the ids differ.
                if (currentSessionMutable.value?.playable?.playableId != playable.playableId) {
                    currentSessionMutable.value = AudioTrackingSession(playable, sessionIdProvider.new());
                }
            }
        }
    }
}
