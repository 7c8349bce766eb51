/*
 * Holds flex constraints decoded by a Moshi-generated adapter; absent fields take the defaults
 * below, and alignSelf carries the JsonAlignSelf annotation.
 */
package nl.pellatix.data.datamodel.eom

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EditionViewConstraints(
    override val order: Int = 1,
    override val grow: Float = 0f,
    override val shrink: Float = 1f,
    @JsonAlignSelf override val alignSelf: Int = -1,
    override val basisPercent: Float = -1f
) : FlexViewConstraints
