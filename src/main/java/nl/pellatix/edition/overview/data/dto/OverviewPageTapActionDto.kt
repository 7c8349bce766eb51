package nl.pellatix.edition.overview.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * A remote object which can represent one of the following actions:
 *
 * - Article
 * - Audio
 * - None
 * - Kijkverder
 * - URL
 * - Overview page
 * - Unknown
 */
@Serializable
@JsonClassDiscriminator(discriminator = "actionType")
sealed class OverviewPageTapActionDto {
    /**
     * Represents the tapped action which will open the corresponding article
     *
     * @param shortId The id of the article
     */
    @Serializable
    @SerialName(value = "ARTICLE")
    data class Article(
        val shortId: String,
    ) : OverviewPageTapActionDto()

    /**
     * Represents the tapped action which will open the corresponding audio
     *
     * @param id The remote id of the audio
     */
    @Serializable
    @SerialName(value = "AUDIO")
    data class Audio(
        val id: String,
        val shortId: String? = null,
    ) : OverviewPageTapActionDto()

    /**
     * Represents the tapped action which will open the corresponding kijkverder url.
     *
     * @param url The URL pointing to the kijkverder
     */
    @Serializable
    @SerialName(value = "KIJKVERDER")
    data class KijkVerder(
        val url: String,
    ) : OverviewPageTapActionDto()

    /**
     * Represents the tapped action in which we do nothing.
     */
    @Serializable
    @SerialName(value = "NONE")
    data object None : OverviewPageTapActionDto()

    /**
     * Represents the tap action to open a certain overview page
     *
     * @param urlPath Remote url path of the overview page
     * @param title Title of the overview page
     */
    @Serializable
    @SerialName(value = "OVERVIEW_PAGE")
    data class Overview(
        val urlPath: String,
        val title: String,
    ) : OverviewPageTapActionDto()

    /**
     * Represents an unknown action
     */
    @Serializable
    data object UnknownDto : OverviewPageTapActionDto()

    /**
     * Represents the tap action to open a url
     *
     * @param url The URL to open.
     */
    @Serializable
    @SerialName(value = "URL")
    data class Url(
        val url: String,
    ) : OverviewPageTapActionDto()
}
