/*
 * Models article embeds decoded with kotlinx.serialization: the JSON field "embedType" selects the
 * subtype by matching its SerialName, and the remaining fields fill that subtype's properties.
 */
package nl.pellatix.edition.article.data.datasource.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@JsonClassDiscriminator(discriminator = "embedType")
sealed class EmbedDto {

    @SerialName("FACEBOOK")
    @Serializable
    data class FacebookEmbedDto(
        val type: String? = null,
    ) : EmbedDto()

    @SerialName("INSTAGRAM")
    @Serializable
    data class InstagramEmbedDto(
        val postId: String?,
        val snippetWithoutScript: String? = null
    ) : EmbedDto()

    /**
     * Object subtypes hold no data, so the discriminator alone identifies them.
     */
    @SerialName("KIJKVERDER")
    @Serializable
    data object KijkverderEmbedDto : EmbedDto()

    @SerialName("LIVE_BLOG")
    @Serializable
    data object LiveBlogEmbedDto : EmbedDto()

    @SerialName("PODCAST")
    @Serializable
    data object PodcastEmbedDto : EmbedDto()

    /**
     * tweetId and hideConversation have no defaults, so JSON lacking either fails to decode.
     */
    @SerialName("TWITTER")
    @Serializable
    data class TwitterEmbedDto(
        val tweetId: String,
        val hideConversation: Boolean,
    ) : EmbedDto()

    /**
     * Without a SerialName, this subtype's discriminator value is its fully qualified class name.
     */
    @Serializable
    data object UnknownEmbedDto : EmbedDto()

    @SerialName("YOUTUBE")
    @Serializable
    data class YoutubeEmbedDto(
        val sourceId: String,
    ) : EmbedDto()
}
