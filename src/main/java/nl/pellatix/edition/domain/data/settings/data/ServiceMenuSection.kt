/*
 * One group of service-menu items with a title and a header flag, read from JSON and passable
 * between Android components.
 */
package nl.pellatix.edition.domain.data.settings.data

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ServiceMenuSection(
    @Json(name = "title") val title: String,
    @Json(name = "showHeader") val showHeader: Boolean,
    @Json(name = "items") val items: List<ServiceMenuItem>
) : Parcelable
