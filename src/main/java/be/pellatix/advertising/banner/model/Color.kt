package be.pellatix.advertising.banner.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Color class
 * @property light A hex string value with the color, if provided.
 * @property dark A hex string value with the dark mode color, if provided
 */
@Serializable
@Parcelize
data class Color(
	val light: String? = null,
	val dark: String? = null,
) : Parcelable
