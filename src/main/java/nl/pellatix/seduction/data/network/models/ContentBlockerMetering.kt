/*
 * Carries the reading counts for the content blocker; either count may be null.
 */
package nl.pellatix.seduction.data.network.models

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class ContentBlockerMetering(
    val content_read: Int?,
    val max_content_to_read: Int?
) : Parcelable
