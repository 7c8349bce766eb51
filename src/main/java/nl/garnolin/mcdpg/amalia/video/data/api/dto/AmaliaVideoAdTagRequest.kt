/*
 * Models the request body for a video ad tag as kotlinx.serialization data classes, nesting
 * channel, show and video resources, player options and user identifiers inside one request
 * object.
 */
package nl.garnolin.mcdpg.amalia.video.data.api.dto

import kotlinx.serialization.Serializable

/**
 * Under kotlinx.serialization's default configuration, where encodeDefaults is false, a target
 * still equal to "android" is left out of the encoded output.
 */
@Serializable
internal data class AmaliaVideoAdTagRequest(
    val origin: String,
    val playerPlaybackMode: String,
    val playerSessionId: String,
    val tcfString: String?,
    val dmoi: String?,
    val url: String?,
    val duration: Long,
    val subsequentPlay: Int,
    val adsEnabled: Boolean,
    val adFree: Boolean,
    val live: Boolean,
    val channel: Resource?,
    val show: Resource?,
    val video: Resource,
    val playerOptions: PlayerOptions,
    val user: User,
    val target: String = "android",
) {
    @Serializable
    internal data class PlayerOptions(
        val automute: Boolean,
        val autoplay: Boolean,
        val sticky: Boolean,
    )

    /**
     * Used for channel, show and video; only video is non-null.
     */
    @Serializable
    internal data class Resource(
        val id: String,
        val title: String,
    )

    /**
     * Both identifiers are nullable and have no defaults.
     */
    @Serializable
    internal data class User(
        val advertisingId: String?,
        val dmpId: String?,
    )
}
