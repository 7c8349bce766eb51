/*
 * Carries a request to play an article's audio: an id, an optional queue id and tracking
 * parameters. It is Parcelable so it can be passed through a Parcel, and it compares and hashes by
 * all three properties.
 */
package nl.garnolin.mcdpg.amalia.audio.article.data.intent

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioTrackingParameters

@Parcelize
class AmaliaArticleAudioIntent(
    val id: String,
    val queueId: String?,
    val trackingParameters: AmaliaAudioTrackingParameters
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AmaliaArticleAudioIntent) return false

        if (id != other.id) return false
        if (queueId != other.queueId) return false
        if (trackingParameters != other.trackingParameters) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // A null queueId contributes 0 to the hash, so intents that differ only by a null queueId
        // versus an empty one still differ in equals.
        result = 31 * result + (queueId?.hashCode() ?: 0)
        result = 31 * result + trackingParameters.hashCode()
        return result
    }

    override fun toString(): String =
        "AmaliaArticleAudioIntent(id=$id, queueId=$queueId, trackingParameters=$trackingParameters)"
}
