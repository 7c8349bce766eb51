/*
 * Carries one production's metadata, streams, playback options, subtitles and clickout. Defaults
 * let a sparse answer still build an object, and toMap emits only a flat summary of its simple
 * fields.
 */
package nl.garnolin.mcdpg.amalia.model

import androidx.annotation.Keep
import java.io.Serializable
import nl.garnolin.mcdpg.amalia.model.subtitles.Subtitles

/**
 * A video production of the MyChannels embed API (`/v1/embed/{type}/{id}`), as the older SDK reads it.
 */
@Keep
data class ProductionInfo(
    val id: String = "",
    val title: String = "",
    val live: Boolean = false,
    val authLevel: String? = null,
    val playerSkin: String? = null,
    val durationMs: Long? = null,
    val adsEnabled: Boolean = false,
    val image: Image? = null,
    val channel: ProductionInfoMeta? = null,
    val show: ProductionInfoMeta? = null,
    val streams: List<Stream> = emptyList(),
    val options: PlaybackOptions? = null,
    val subtitles: Subtitles? = null,
    val shareUrl: String? = null,
    val origin: String? = null,
    val clickout: Clickout? = null,
) : Serializable, Emittable {
    /**
     * Emits eight simple fields and leaves out playerSkin, image, channel, show, streams, options,
     * subtitles and clickout; authLevel, durationMs, shareUrl and origin may be null values.
     */
    override fun toMap(): HashMap<String, Any?> = hashMapOf(
        "id" to id,
        "title" to title,
        "live" to live,
        "authLevel" to authLevel,
        "durationMs" to durationMs,
        "adsEnabled" to adsEnabled,
        "shareUrl" to shareUrl,
        "origin" to origin,
    )
}
