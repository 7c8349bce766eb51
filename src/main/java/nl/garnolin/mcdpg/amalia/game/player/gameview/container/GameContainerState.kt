package nl.garnolin.mcdpg.amalia.game.player.gameview.container

import java.util.UUID
import nl.garnolin.mcdpg.amalia.game.player.data.model.AmaliaGameConfig

/**
 * Lists the container's phases: inactive while awaiting a preroll ad, or active while playing,
 * showing a midroll, or showing the legacy completion screen.
 */
sealed interface GameContainerState {

    sealed interface Inactive : GameContainerState {

        /**
         * The random default key makes each new instance unequal to the previous one, so a
         * repeated request still counts as a state change.
         */
        data class Preroll(
            val key: String = UUID.randomUUID().toString()
        ) : Inactive
    }

    sealed interface Active : GameContainerState {

        data object Playing : Active

        data class Midroll(
            val key: String = UUID.randomUUID().toString()
        ) : Active

        data class LegacyCompleted(val completedSuccess: AmaliaGameConfig.CompletedSuccessData) :
            Active
    }
}
