/*
 * A FlexItem whose content is a list of SlimFlexBox layers, with a generated Moshi adapter.
 */
package nl.pellatix.data.datamodel.eom

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Header(override val layers: List<SlimFlexBox>) : FlexItem
