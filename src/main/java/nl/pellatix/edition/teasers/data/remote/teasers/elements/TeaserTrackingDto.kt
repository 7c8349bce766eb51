package nl.pellatix.edition.teasers.data.remote.teasers.elements

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/** A teaser's tracking data: the other media brand it comes from, if any. */
@Keep
@Serializable
data class TeaserTrackingDto(
    val fromOtherMediaBrandId: String? = null,
)
