// Stand-in for nl.dionsegijn:konfetti-core (not served here): the confetti party settings, kept as given.
package nl.dionsegijn.konfetti.core

import nl.dionsegijn.konfetti.core.emitter.EmitterConfig

data class Party(
    val position: Position = Position.Relative(0.5, 0.5),
    val emitter: EmitterConfig,
    val speed: Float = 30f,
    val maxSpeed: Float = 0f,
    val spread: Int = 360,
    val delay: Int = 0,
    val damping: Float = 0.9f,
)

sealed class Position {
    data class Relative(val x: Double, val y: Double) : Position()
}
