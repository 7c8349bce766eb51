/*
 * Implements FlexViewConstraints as a data class defaulting to order 1, grow 0, shrink 1,
 * alignSelf -1 and basisPercent -1.
 */
package nl.pellatix.data.datamodel.eom

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlimViewConstraints(
    override val order : Int = 1,
    override val grow : Float = 0f,
    override val shrink : Float = 1f,
    @JsonAlignSelf override val alignSelf: Int = -1,
    override val basisPercent: Float = -1f
) :
    FlexViewConstraints
