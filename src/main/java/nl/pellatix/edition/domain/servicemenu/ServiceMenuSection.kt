/*
 * A menu section with a title, a showHeader flag and a list of items, read from JSON keys of the
 * same names and parcelable.
 */
package nl.pellatix.edition.domain.servicemenu

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class ServiceMenuSection(
    @Json(name = "title")
    val title: String,
    @Json(name = "showHeader")
    val showHeader: Boolean,
    @Json(name = "items")
    val items: List<ServiceMenuItem>,
) : Parcelable
