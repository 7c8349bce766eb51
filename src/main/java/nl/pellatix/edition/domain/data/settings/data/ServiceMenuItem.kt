/*
 * One service-menu entry, read from JSON and passable between Android components; its optional
 * submenu holds a whole ServiceMenu, so menus can nest into a tree.
 */
package nl.pellatix.edition.domain.data.settings.data

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ServiceMenuItem(
    @Json(name = "title") val title: String,
    @Json(name = "subtitle") val subtitle: String,
    @Json(name = "type") val type: ServiceMenuItemType,
    @Json(name = "url") val url: String?,
    @Json(name = "extra") val extra: String? = null,
    @Json(name = "submenu") val submenu: ServiceMenu? = null,
) : Parcelable
