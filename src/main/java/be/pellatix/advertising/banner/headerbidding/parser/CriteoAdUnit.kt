/*
 * Holds one Criteo ad unit name and its banner sizes.
 */
package be.pellatix.advertising.banner.headerbidding.parser

import be.pellatix.advertising.banner.base.Size

internal data class CriteoAdUnit(
    val adUnit: String,
    val sizes: List<Size>
)
