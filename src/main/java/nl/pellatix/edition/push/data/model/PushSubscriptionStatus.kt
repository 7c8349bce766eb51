/*
 * Holds one push subscription's id and whether it is subscribed, readable from JSON through Moshi
 * and passable as a Parcelable.
 */
package nl.pellatix.edition.push.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class PushSubscriptionStatus(@Json(name = "id") var id: String, @Json(name = "subscribed") val subscribed: Boolean) : Parcelable
