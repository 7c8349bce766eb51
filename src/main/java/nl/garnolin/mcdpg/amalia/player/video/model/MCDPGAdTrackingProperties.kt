package nl.garnolin.mcdpg.amalia.player.video.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Collection of properties that are used to enrich the ad tracking information with.
 */
@Parcelize
data class MCDPGAdTrackingProperties(
    val advertisingId: String?,
    val cxsenseSeg: String?,
    val cxsenseSegM: String?,
    val dmpId: String?,
    val dmoi: String?
) : Parcelable
