/*
 * Holds one asset's caption, credit and file name, all required strings, readable from JSON
 * through Moshi and passable in a Parcel.
 */
package nl.pellatix.edition.domain.cnv

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.android.parcel.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class ArticleDataAsset(
        @Json(name = "caption")
        val caption: String,
        @Json(name = "credit")
        val credit: String,
        @Json(name = "fileName")
        val fileName: String
) : Parcelable
