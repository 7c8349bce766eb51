/*
 * Two-teaser group with left and right slots, each possibly null.
 */
package nl.pellatix.edition.teasers.data.remote.teasers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The discriminator value duo selects this subclass during polymorphic decoding.
 */
@SerialName("duo")
@Serializable
data class DuoTeaserGroupDto(
    val leftTeaser: TeaserDto?,
    val rightTeaser: TeaserDto?,
) : TeaserGroupDto()
