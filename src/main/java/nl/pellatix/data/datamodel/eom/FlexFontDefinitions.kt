/*
 * Font family id, weight and style, the three inputs FontsProvider.selectFont takes.
 */
package nl.pellatix.data.datamodel.eom

interface FlexFontDefinitions {
    val fontFamilyId: Int
    val fontWeight: Int
    val fontStyle: String
}
