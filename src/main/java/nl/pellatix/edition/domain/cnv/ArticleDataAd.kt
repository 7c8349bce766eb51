/*
 * Holds one ad entry from article data, parsed from JSON by Moshi and passable between Android
 * components as a Parcelable; only fileName may be null.
 */
package nl.pellatix.edition.domain.cnv

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.android.parcel.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class ArticleDataAd(
  @Json(name = "fileName") val fileName: String?,
  @Json(name = "id") val id: Int,
  @Json(name = "width") val width: Float,
  @Json(name = "height") val height: Float,
) : Parcelable
