/*
 * Declares the ad backend contract the player uses: playback control, position and length reads,
 * background and foreground hooks, volume, binding and release.
 */
package nl.garnolin.mcdpg.amalia.ads.provider

public interface IAdsProvider {
    public val position: Long

    public val length: Long

    public fun play()

    public fun pause()

    public fun bind()

    public fun onEnteredBackground()

    public fun onEnteredForeground()

    public fun release(fromPlayerManager: Boolean)

    public fun setVolume(volume: Float)

    public interface AdsListener
}
