/*
 * A teaser's intro element, decoded for the serial name `intro`: its text, the text colour, and a
 * width that defaults to 1.0.
 */
package nl.pellatix.edition.teasers.data.remote.teasers.elements

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
@SerialName("intro")
data class TeaserIntroElementDto(
    val value: String? = null,
    val textColor: String? = null,
    val width: Double = 1.0,
) : TeaserElementDto()
