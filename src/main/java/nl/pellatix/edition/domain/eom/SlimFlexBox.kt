/*
 * Holds one flex container's layout, colors, background, optional gradient, child views, ratio and
 * paddings as an immutable value; when JSON omits the color, ratio or paddings, the adapter leaves
 * the defaults declared here.
 */
package nl.pellatix.edition.domain.eom

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlimFlexBox(
        override val layout: SlimLayoutParams,
        @JsonRgbaColor override val backgroundColor: Int = 0,
        override val background: SlimBackground?,
        override val gradient: SlimGradient?,
        override val contents: List<SlimView>,
        override val dimensionRatio: Double = 1.0,

        override val paddingTop: Int = 0,
        override val paddingLeft: Int = 0,
        override val paddingRight: Int = 0,
        override val paddingBottom: Int = 0): Flexbox
