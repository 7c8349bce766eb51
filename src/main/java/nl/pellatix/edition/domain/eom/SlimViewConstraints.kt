/*
 * Holds flex constraints for one view. Any property missing from the JSON takes the default shown;
 * alignSelf uses a qualifier adapter.
 */
package nl.pellatix.edition.domain.eom

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlimViewConstraints(
    override val order: Int = 1,
    override val grow: Float = 0.0F,
    override val shrink: Float = 1.0F,
    @JsonAlignSelf
    override val alignSelf: Int = -1,
    override val basisPercent: Float = -1.0F,
) : FlexViewConstraints
