package nl.garnolin.mcdpg.amalia.player.video.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * @suppress
 */
@Serializable
@Parcelize
data class AmaliaVideoStream(
    val url: String,
    val type: String,
    val quality: String,
) : Parcelable
