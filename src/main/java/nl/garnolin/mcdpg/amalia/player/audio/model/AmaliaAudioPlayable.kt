/*
 * Parcelable model of one audio item for the player, holding ids, display text, premium and live
 * flags, share, disclaimer, type-specific data and tracking parameters, with the playback type and
 * a combined id derived from typeData.
 */
package nl.garnolin.mcdpg.amalia.player.audio.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import nl.garnolin.mcdpg.amalia.model.ShareInfo

@Parcelize
data class AmaliaAudioPlayable(
    val mediaId: String,
    val queueId: String?,
    val trackingId: String,
    val authCheckId: String,
    val url: String,
    val imageUrl: String?,
    val title: String?,
    val subtitle: String?,
    val isPremium: Boolean,
    val isLive: Boolean,
    val publicationTimestamp: Long,
    val shareInfo: ShareInfo?,
    val descriptionHtml: String?,
    val isPremiumPlaceholder: Boolean,
    val disclaimer: Disclaimer?,
    val typeData: AmaliaAudioPlayableTypeData,
    val trackingParameters: AmaliaAudioTrackingParameters
) : Parcelable {

    @Parcelize
    data class Disclaimer(
        val message: String,
        val moreInfoText: String,
        val moreInfoUrl: String
    ) : Parcelable

    /**
     * The when is exhaustive without an else, so a new AmaliaAudioPlayableTypeData case stops
     * compiling here until it is mapped.
     */
    val type
        get() = when (typeData) {
            AmaliaAudioPlayableTypeData.Article -> AmaliaAudioPlaybackType.Article
            is AmaliaAudioPlayableTypeData.Podcast -> AmaliaAudioPlaybackType.Podcast
            AmaliaAudioPlayableTypeData.Radio -> AmaliaAudioPlaybackType.Radio
        }

    /**
     * The same mediaId under different playback types still gives distinct ids.
     */
    val playableId get() = type.id + ":" + mediaId
}
