package nl.garnolin.mcdpg.amalia.player.video.ad

import kotlinx.serialization.Serializable

@Serializable
public class AdSettings(
    /**
     * The maximum number of redirects a video ad is allowed to do. In other words, each redirect loads a new video.
     */
    public val maxRedirects: Int,

    /**
     * The amount of time allowed to fetch the ad thumbnail and video.
     */
    public val loadVideoTimeout: Long
) {
    public companion object {
        public val default: AdSettings = AdSettings(
            maxRedirects = 8,
            loadVideoTimeout = 5000L
        )
    }

    /**
     * Equality is by both field values, so a fetched copy equal to default compares equal and
     * hashes the same.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdSettings) return false

        if (maxRedirects != other.maxRedirects) return false
        if (loadVideoTimeout != other.loadVideoTimeout) return false

        return true
    }

    override fun hashCode(): Int {
        var result = maxRedirects.hashCode()
        // The multiplier by 31 mixes the fields, so swapped values rarely collide.
        result = 31 * result + loadVideoTimeout.hashCode()
        return result
    }

    override fun toString(): String = "AdSettings(maxRedirects=$maxRedirects, loadVideoTimeout=$loadVideoTimeout)"
}
