package nl.garnolin.mcdpg.amalia.player.video.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import nl.garnolin.mcdpg.amalia.model.Image

/**
 * Video meta data model that is used to render additional meta information inside the Amalia Video Player.
 *
 * @property title The title of the video
 * @property subtitle The subtitle of the video
 * @property productionId The production ID of the video
 * @property duration The duration of the video
 * @property publicationTimestamp The timestamp of the moment of publication
 * @property isCurrentlyLive Is the video currently broadcasting
 * @property isLiveEvent Is the video a live event
 * @property isBrandedContent Is the video branded content
 * @property clickout An optional clickout of the video
 * @property image An optional Image of the video
 */

@Parcelize
data class AmaliaVideoMetaData(
    val productionId: String,
    val title: String,
    val subtitle: String,
    val duration: Long,
    val publicationTimestamp: Long,
    val isCurrentlyLive: Boolean,
    val isLiveEvent: Boolean,
    val isBrandedContent: Boolean,
    val clickout: AmaliaVideoClickout?,
    val image: Image?
) : Parcelable
