/*
 * Holds optional font color, font name and size for a status label; any of them may be null.
 */
package be.pellatix.advertising.banner.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Fields left out when decoding or constructing stay null, so any default styling has to be
 * supplied by whatever reads this label.
 */
@Serializable
@Parcelize
data class StatusLabel(
    val fontColor: Color? = null,
    val fontAndroid: String? = null,
    val fontSize: Float? = null
) : Parcelable
