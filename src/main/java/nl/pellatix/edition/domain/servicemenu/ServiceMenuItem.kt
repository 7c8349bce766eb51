/*
 * Describes one service menu entry, read from JSON by Moshi and Parcelable; its optional submenu
 * holds another menu, so entries can nest into a tree, and extra and submenu default to null.
 */
package nl.pellatix.edition.domain.servicemenu

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class ServiceMenuItem(
    @Json(name = "title") val title: String,
    @Json(name = "subtitle") val subtitle: String,
    @Json(name = "type") val type: ServiceMenuItemType,
    @Json(name = "url") val url: String?,
    @Json(name = "extra") val extra: String? = null,
    @Json(name = "submenu") val submenu: ServiceMenu? = null
) : Parcelable
