/*
 * Two in-game progress states, with Started ordered before Completed.
 */
package nl.garnolin.mcdpg.game.data.domain.model

enum class AmaliaInGameStatus {
    Started,
    Completed,
}
