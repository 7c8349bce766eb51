/*
 * Describes a rectangle by its x, y, width and height as floats read from JSON keys of the same
 * names, and makes it Parcelable.
 */
package nl.pellatix.pdfviewer.lib.domain.articledata

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.android.parcel.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ArticleDataBox(
        @Json(name = "x")
        val x: Float,
        @Json(name = "y")
        val y: Float,
        @Json(name = "width")
        val width: Float,
        @Json(name = "height")
        val height: Float
) : Parcelable
