/*
 * Holds one article's content as parsed from JSON by Moshi: its text fields, assets, body, boxes
 * and ads. Every property is non-null, and the whole article can be passed between Android
 * components as a Parcelable.
 */
package nl.pellatix.edition.domain.cnv

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.android.parcel.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class ArticleDataArticle(
  @Json(name = "title") val title: String,
  @Json(name = "topTitle") val topTitle: String,
  @Json(name = "location") val location: String,
  @Json(name = "author") val author: String,
  @Json(name = "intro") val intro: String,
  @Json(name = "assets") val assets: List<ArticleDataAsset>,
  @Json(name = "body") val body: ArticleDataBodyWrapper,
  @Json(name = "boxes") val boxes: List<ArticleDataBox>,
  @Json(name = "ads") val ads: List<ArticleDataAd>,
) : Parcelable
