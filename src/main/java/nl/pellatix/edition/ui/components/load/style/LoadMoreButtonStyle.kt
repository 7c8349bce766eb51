/*
 * Holds one fixed Compose text style per brand for the load-more button label, which the mapper
 * selects by brand. All five share semibold weight, normal style and the x100 line height, and
 * differ only in font family and, for one entry, font size.
 */
package nl.pellatix.edition.ui.components.load.style

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight

/**
 * Because the object is internal, these styles are visible only within this module.
 */
internal object LoadMoreButtonStyle {
  val DeMorgen = TextStyle(
    fontSize = FontSize.x90,
    fontWeight = FontWeight.SemiBold,
    fontStyle = FontStyle.Normal,
    fontFamily = AppFontFamily.DM.museo,
    lineHeight = LineHeight.x100,
  )
  val Humo = TextStyle(
    fontSize = FontSize.x90,
    fontWeight = FontWeight.SemiBold,
    fontStyle = FontStyle.Normal,
    fontFamily = AppFontFamily.HM.neue,
    lineHeight = LineHeight.x100,
  )
  val Parool = TextStyle(
    fontSize = FontSize.x90,
    fontWeight = FontWeight.SemiBold,
    fontStyle = FontStyle.Normal,
    fontFamily = AppFontFamily.PR.balto,
    lineHeight = LineHeight.x100,
  )
  /**
   * This is the only entry with the smaller x80 font size; every other entry uses x90.
   */
  val Trouw = TextStyle(
    fontSize = FontSize.x80,
    fontWeight = FontWeight.SemiBold,
    fontStyle = FontStyle.Normal,
    fontFamily = AppFontFamily.TR.graphik,
    lineHeight = LineHeight.x100,
  )
  val Volkskrant = TextStyle(
    fontSize = FontSize.x90,
    fontWeight = FontWeight.SemiBold,
    fontStyle = FontStyle.Normal,
    fontFamily = AppFontFamily.VK.benton,
    lineHeight = LineHeight.x100,
  )
}
