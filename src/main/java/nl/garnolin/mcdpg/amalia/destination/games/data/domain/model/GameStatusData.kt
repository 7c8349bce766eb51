/*
 * Pairs an optional rank text with one score value, whose unit differs per game.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

import java.math.BigDecimal

data class GameStatusData(
        val rank: String?,
        val value: Value
) {
    /**
     * Sealed, so a when over Value covers exactly these three score kinds.
     */
    sealed interface Value {
        data class Milliseconds(
            val milliseconds: Long
        ) : Value

        data class Attempts(
            val attempts: Int
        ) : Value

        data class Points(
            val points: BigDecimal
        ) : Value
    }
}
