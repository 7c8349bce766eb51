/*
 * Builds a trace id shaped "1-time-random": current Unix seconds, then a ThreadLocalRandom int and
 * long, all encoded through ByteUtils.
 */
package nl.garnolin.mcdpg.amalia.network.util.xray

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

import nl.garnolin.mcdpg.amalia.network.util.ByteUtils

class XRayTraceIdFactory {
    fun create(): String = with(ByteUtils) {
        val time = (System.currentTimeMillis() / 1000).intToBase16String()
        val random: Random = ThreadLocalRandom.current()
        "1-$time-${random.nextInt().numberToBase16String(random.nextLong())}"
    }
}
