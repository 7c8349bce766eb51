/*
 * Font definition holding family id, weight and style, with a Moshi-generated JSON adapter.
 */
package nl.pellatix.data.datamodel.eom

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EditionFontDefinition(
    override val fontFamilyId: Int,
    override val fontWeight: Int,
    override val fontStyle: String
) : FlexFontDefinitions
