/*
 * Describes one article read from JSON by Moshi and passed as a Parcelable. It holds text fields,
 * a wrapped body, and lists of assets, boxes and ads. Every property is non-null, so a missing key
 * fails parsing.
 */
package nl.pellatix.pdfviewer.lib.domain.articledata

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.android.parcel.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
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
