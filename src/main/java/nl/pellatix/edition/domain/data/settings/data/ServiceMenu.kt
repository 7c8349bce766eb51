/*
 * Models the service menu as a list of sections, read from the JSON key "sections".
 */
package nl.pellatix.edition.domain.data.settings.data

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so every ServiceMenuSection must itself be parcelable.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class ServiceMenu (
    @Json(name = "sections")
    val sections: List<ServiceMenuSection>,
) : Parcelable
