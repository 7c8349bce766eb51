/*
 * Holds an article body as a list of ArticleDataElement values under the JSON key "element", and
 * makes it Parcelable.
 */
package nl.pellatix.pdfviewer.lib.domain.articledata

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.android.parcel.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ArticleDataBodyWrapper(
        @Json(name = "element")
        val element: List<ArticleDataElement>
) : Parcelable
