/*
 * Holds one ad entry from article data (file name, id, width and height), read from JSON by Moshi
 * and passed between Android components as a Parcelable.
 */
package nl.pellatix.pdfviewer.lib.domain.articledata

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.android.parcel.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ArticleDataAd(
  @Json(name = "fileName") val fileName: String,
  @Json(name = "id") val id: Int,
  @Json(name = "width") val width: Float,
  @Json(name = "height") val height: Float
) : Parcelable
