/*
 * Holds an optional background colour, decodable from JSON and passable in Android parcels.
 */
package be.pellatix.advertising.banner.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class AdContainer(
    val backgroundColor: Color? = null,
) : Parcelable
