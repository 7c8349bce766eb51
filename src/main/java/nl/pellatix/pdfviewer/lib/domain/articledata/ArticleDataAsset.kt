/*
 * Declares the three string fields of an article asset, each mapped to a JSON key of the same
 * name, and makes the asset Parcelable.
 */
package nl.pellatix.pdfviewer.lib.domain.articledata

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.android.parcel.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ArticleDataAsset(
        @Json(name = "caption")
        val caption: String,
        @Json(name = "credit")
        val credit: String,
        @Json(name = "fileName")
        val fileName: String
) : Parcelable
