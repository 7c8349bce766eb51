/*
 * Holds the three required, non-nullable parts of a content blocker response; Parcelize lets
 * Android pass it between components, and Moshi generates its JSON adapter.
 */
package nl.pellatix.seduction.data.network.models

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.android.parcel.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ContentBlockerError(
    val template: ContentBlockerTemplate,
    val metering: ContentBlockerMetering,
    val tracking: ContentBlockerTracking
) : Parcelable
