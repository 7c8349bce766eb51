/*
 * Holds a service menu as a list of sections, read from JSON by Moshi and passed between Android
 * components as a Parcelable.
 */
package nl.pellatix.edition.domain.servicemenu

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class ServiceMenu(
    @Json(name = "sections") val sections: List<ServiceMenuSection>
) : Parcelable
