/*
 * Maps the player's in-game status onto the domain model: rank unchanged, each value type onto its
 * twin.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.data.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameStatusData
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaInGameStatusData

public class GameStatusDataConverter {
    /**
     * The when has no else branch, so a new status value type fails to compile until it is mapped
     * here.
     */
    public fun from(data: AmaliaInGameStatusData): GameStatusData = GameStatusData(
        rank = data.rank,
        value = when (val dataValue = data.value) {
            is AmaliaInGameStatusData.Value.Milliseconds -> GameStatusData.Value.Milliseconds(dataValue.milliseconds)
            is AmaliaInGameStatusData.Value.Attempts -> GameStatusData.Value.Attempts(dataValue.attempts)
            is AmaliaInGameStatusData.Value.Points -> GameStatusData.Value.Points(dataValue.points)
        },
    )
}
