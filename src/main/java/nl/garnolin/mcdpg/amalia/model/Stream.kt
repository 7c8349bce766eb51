/*
 * Describes one stream by type, URL and quality. When a JSON key is missing, decoding falls back
 * to type undefined and an empty url or quality.
 */
package nl.garnolin.mcdpg.amalia.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
@Serializable
data class Stream(
    @SerialName("type") val type: String = "undefined",
    @SerialName("url") val url: String = "",
    @SerialName("quality") val quality: String = ""
) : java.io.Serializable {
    /**
     * Known type and quality strings; the fields are plain String, so any other value still
     * decodes.
     */
    companion object {
        const val TYPE_PROGRESSIVE = "progressive"
        const val TYPE_ADAPTIVE = "adaptive"
        const val QUALITY_AUTO = "auto"
        const val QUALITY_1080P = "1080p"
        const val QUALITY_720P = "720p"
        const val QUALITY_540P = "540p"
        const val QUALITY_480P = "480p"
        const val QUALITY_360P = "360p"
        private const val QUALITY_POSTFIX = "p"
    }
}
