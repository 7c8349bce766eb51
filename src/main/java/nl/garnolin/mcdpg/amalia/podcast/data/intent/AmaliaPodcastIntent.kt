/*
 * Bundles the content id, an optional queue id and tracking parameters of a podcast request into
 * one Parcelable value, with the parceling code generated by Parcelize.
 */
package nl.garnolin.mcdpg.amalia.podcast.data.intent

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioTrackingParameters

@Parcelize
public data class AmaliaPodcastIntent(
    public val contentId: String,
    public val queueId: String?,
    public val trackingParameters: AmaliaAudioTrackingParameters
) : Parcelable
