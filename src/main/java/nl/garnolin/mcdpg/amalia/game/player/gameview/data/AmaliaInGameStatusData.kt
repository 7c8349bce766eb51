/*
 * Holds a player's in-game status: an optional rank plus a score typed by its unit, either points,
 * elapsed milliseconds or attempts.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.data

import java.math.BigDecimal

data class AmaliaInGameStatusData(
    val rank: String?,
    val value: Value
) {
    sealed interface Value {
        data class Points(val points: BigDecimal) : Value
        data class Milliseconds(val milliseconds: Long) : Value
        data class Attempts(val attempts: Int) : Value
    }
}
