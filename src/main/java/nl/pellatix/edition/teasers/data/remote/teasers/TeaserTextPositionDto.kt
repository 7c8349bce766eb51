/*
 * Holds text placement as two free-form strings, either of which may be null.
 */
package nl.pellatix.edition.teasers.data.remote.teasers

import kotlinx.serialization.Serializable

@Serializable
data class TeaserTextPositionDto(val horizontal: String?, val vertical: String?)
