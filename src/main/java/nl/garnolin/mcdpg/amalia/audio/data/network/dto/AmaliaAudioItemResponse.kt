/*
 * Describes the JSON response for one podcast episode, decoded with kotlinx.serialization. Every
 * field has a default, so absent keys decode without error. Data also derives display values from
 * the raw fields.
 */
package nl.garnolin.mcdpg.amalia.audio.data.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.model.ContentAccessCategory
import nl.garnolin.mcdpg.amalia.model.Image
import nl.garnolin.mcdpg.amalia.model.PlaybackOptions
import nl.garnolin.mcdpg.amalia.model.ShareInfo

/**
 * The JSON key "podcastEpisode" is read into data; all three parts are nullable and stay null when
 * their key is absent.
 */
@Serializable
data class AmaliaAudioItemResponse(
  @SerialName("podcastEpisode")
  val data: Data? = null,
  val shareInfo: ShareInfo? = null,
  val metadata: Metadata? = null,
) {
  @Serializable
  data class Data(
    val audioUrl: String = "",
    val description: String = "",
    val descriptionHtml: String? = null,
    val durationMs: Long = 0,
    val episode: Int = 0,
    val episodeType: String = "",
    val id: String = "",
    val image: Image? = null,
    val omnyStudioClipId: String = "",
    val organisationId: String = "",
    val options: PlaybackOptions = PlaybackOptions(),
    val publicationTimeStampMs: Long = 0,
    val season: Int = 0,
    val title: String = "",
    val type: String = "",
    val show: AmaliaPodcastShow? = null,
    @SerialName("contentAccessCategory")
    val contentAccessCategoryString: String? = null,
    val ttsDisclaimer: AmaliaTtsDisclaimerResponse? = null,
    val urn: String? = null,
  ) {
    /** Full image URL of the episode; falls back to the show image when the episode has none. */
    val imageUrl: String?
      get() = image?.buildUrl() ?: show?.image?.buildUrl()

    /**
     * Recomputed on each read by passing the raw, possibly null, string to
     * ContentAccessCategory.fromString.
     */
    val contentAccessCategory: ContentAccessCategory
      get() = ContentAccessCategory.fromString(contentAccessCategoryString)

    /**
     * HTML wins only when it has visible text: with descriptionHtml null or "  ", the plain
     * description is returned.
     */
    val desc: String
      get() = descriptionHtml?.takeIf { it.isNotBlank() } ?: description
  }

  /**
   * Carries only articleUrn, which stays null when the key is missing.
   */
  @Serializable
  data class Metadata(
    val articleUrn: String? = null,
  )
}
