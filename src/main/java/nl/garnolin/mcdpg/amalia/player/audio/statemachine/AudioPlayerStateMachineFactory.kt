/*
 * Builds audio player state machines for a playable, each sharing the injected reducer and getting
 * its own set of state listeners. The create method builds the machine and registers the listeners
 * from createUniversalStateListeners in list order: history persistence, tracking, then the global
 * playback coordinator.
 */
package nl.garnolin.mcdpg.amalia.player.audio.statemachine

import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.globalplaybackcoordinator.AudioGlobalPlaybackCoordinatorStateObserver
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.statemachine.stateobserver.history.PersistHistoryStateObserverFactory
import nl.garnolin.mcdpg.amalia.player.audio.tracking.observer.AudioPlayerTrackingStateObserver

internal class AudioPlayerStateMachineFactory(
    val stateReducer: AmaliaAudioPlayerStateReducer,
    val persistHistoryStateObserverFactory: PersistHistoryStateObserverFactory,
    val trackingStateObserverFactory: AudioPlayerTrackingStateObserver.Factory,
    val globalPlaybackCoordinatorStateObserverFactory: AudioGlobalPlaybackCoordinatorStateObserver.Factory
) {
    /**
     * Listeners are added after construction, so they see only transitions that happen after this
     * method returns.
     */
    public fun create(playable: AmaliaAudioPlayable): AmaliaAudioPlayerStateMachine {
        val machine = AmaliaAudioPlayerStateMachine(playable, stateReducer)
        createUniversalStateListeners(playable).forEach { machine.addStateListener(it) }

        return machine
    }

    /**
     * Each call asks the factories for new listeners; the coordinator observer is created without
     * the playable, the other two are bound to it.
     */
    public fun createUniversalStateListeners(playable: AmaliaAudioPlayable): List<AmaliaAudioPlayerStateListener> {
        return listOf(
            persistHistoryStateObserverFactory.create(playable),
            trackingStateObserverFactory.create(playable),
            globalPlaybackCoordinatorStateObserverFactory.create()
        )
    }
}
