/*
 * A teaser's title element, decoded for the serial name `title`: the title text, its colour and
 * typography set, and a width that defaults to 1.0.
 */
package nl.pellatix.edition.teasers.data.remote.teasers.elements

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
@SerialName("title")
data class TeaserTitleElementDto(
    val value: String? = null,
    val textColor: String? = null,
    val typographySet: String? = null,
    val width: Double = 1.0,
) : TeaserElementDto()
