/*
 * A teaser's label element, decoded for the serial name `label`: a label and a sublabel with their
 * colours, a typography set and an icon URL; the sublabel stays on the label's line unless told
 * otherwise; width defaults to 1.0.
 */
package nl.pellatix.edition.teasers.data.remote.teasers.elements

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
@SerialName("label")
data class TeaserLabelElementDto(
    val label: String? = null,
    val labelColor: String? = null,
    val subLabel: String? = null,
    val subLabelColor: String? = null,
    val typographySet: String? = null,
    val subLabelOnNewLine: Boolean = false,
    val labelIconUrl: String? = null,
    val width: Double = 1.0,
) : TeaserElementDto()
