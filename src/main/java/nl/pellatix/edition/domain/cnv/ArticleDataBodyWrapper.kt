/*
 * Holds an article body as its list of elements under the JSON key element, and is Parcelable.
 */
package nl.pellatix.edition.domain.cnv

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.android.parcel.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class ArticleDataBodyWrapper(
        @Json(name = "element")
        val element: List<ArticleDataElement>
) : Parcelable
