/*
 * Builds a StateMachineTracking per call from the shared MonitorReducer, a new
 * AmaliaPlayerTrackingReducer of the requested type and the core settings.
 */
package nl.garnolin.mcdpg.amalia.core.monitoring

import nl.garnolin.mcdpg.amalia.core.AmaliaCoreSettings
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingReducer
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingReducerType

internal class StateMachineTrackingFactory(
    private val coreModuleSettings: AmaliaCoreSettings,
    private val monitorReducer: MonitorReducer
) {

    /**
     * Every tracking made here reports into the same MonitorReducer, so they share its isPreparing
     * flag and previous ad state.
     */
    fun create(
        reducerType: AmaliaPlayerTrackingReducerType
    ): StateMachineTracking {
        return StateMachineTracking(
            monitorReducer,
            AmaliaPlayerTrackingReducer(
                reducerType
            ),
            coreModuleSettings
        )
    }
}
