// Stand-in for nl.dionsegijn:konfetti-core (not served here): how long and how many particles are emitted.
package nl.dionsegijn.konfetti.core.emitter

import java.util.concurrent.TimeUnit

class Emitter(val duration: Long, val timeUnit: TimeUnit = TimeUnit.MILLISECONDS) {
    fun max(amount: Int): EmitterConfig = EmitterConfig(this, amount)
}

data class EmitterConfig(val emitter: Emitter, val maxParticles: Int)
