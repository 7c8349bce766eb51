/*
 * Wraps a Float player volume; ON is 1 and OFF is 0.
 */
package nl.garnolin.mcdpg.amalia.player.core.model

@JvmInline
value class AmaliaPlayerVolume(val value: Float) {
    companion object {
        val ON = AmaliaPlayerVolume(1f)
        val OFF = AmaliaPlayerVolume(0f)
    }
}
