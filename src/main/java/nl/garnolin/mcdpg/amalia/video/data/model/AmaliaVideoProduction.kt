/*
 * Models one video production as an immutable value that kotlinx.serialization can decode and
 * Android can pass between components as a Parcelable; fields with defaults may be missing from
 * input.
 */
package nl.garnolin.mcdpg.amalia.video.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.model.Image
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoClickout
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoLiveEvent
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoStream
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGVideoPlaybackOptions

/**
 * The private organisation is still serialized and parcelled with the rest, but callers cannot
 * read it.
 */
@Serializable
@Parcelize
data class AmaliaVideoProduction(
    val id: String,
    val title: String,
    val origin: String,
    val description: String,
    val aspectRatio: String,
    val playerSkin: String,
    val authLevel: String,
    val shareUrl: String,
    val image: Image,
    val adsEnabled: Boolean = true,
    val live: Boolean = false,
    val durationMs: Long = 0L,
    val publicationTimestampMs: Long = 0L,
    val show: Resource? = null,
    val channel: Resource? = null,
    private val organisation: Resource? = null,
    val clickout: AmaliaVideoClickout? = null,
    val liveEvent: AmaliaVideoLiveEvent? = null,
    val options: MCDPGVideoPlaybackOptions = MCDPGVideoPlaybackOptions(),
    val streams: List<AmaliaVideoStream> = listOf(),
) : Parcelable {
    /**
     * Nested types must also be serializable and parcelable, or the outer class could not be.
     */
    @Serializable
    @Parcelize
    data class Resource(val id: Long, val title: String) : Parcelable

    /**
     * Exact, case-sensitive match on origin; any other value gives false.
     */
    fun isBrandedContent(): Boolean = origin == "origin_branded_content"
}
