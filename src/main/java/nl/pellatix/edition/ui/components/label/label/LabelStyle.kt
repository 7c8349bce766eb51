/*
 * Maps a brand to the text style and casing used for label text. toLabelStyleableViewDataString
 * wraps the raw label with the brand's casing option and pairs it with the style from
 * toLabelTextStyle. Both functions use when without an else branch, so a new brand value must be
 * handled in each.
 */
package nl.pellatix.edition.ui.components.label.label

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle
import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.viewdata.RawString
import nl.pellatix.edition.viewdata.ViewDataString

/**
 * Two brands pass the Uppercase styling option and the rest keep the label's casing. Every branch
 * takes its style from toLabelTextStyle.
 */
fun DpgBrand.toLabelStyleableViewDataString(label: String): StyleableViewDataString =
  when (this) {
    DpgBrand.DeMorgen -> StyleableViewDataString(
      RawString(label),
      toLabelTextStyle(),
    )

    DpgBrand.Humo -> StyleableViewDataString(
      RawString(label, ViewDataString.StylingOptions.Uppercase),
      toLabelTextStyle(),
    )

    DpgBrand.Parool -> StyleableViewDataString(
      RawString(label),
      toLabelTextStyle(),
    )

    DpgBrand.Trouw -> StyleableViewDataString(
      RawString(label),
      toLabelTextStyle(),
    )

    DpgBrand.Volkskrant -> StyleableViewDataString(
      RawString(label, ViewDataString.StylingOptions.Uppercase),
      toLabelTextStyle(),
    )
  }

/**
 * Each branch sets its own font size, weight and family. Only one brand sets a line height, so the
 * others keep the TextStyle default.
 */
fun DpgBrand.toLabelTextStyle() = when (this) {
  DpgBrand.DeMorgen -> ResponsiveTextStyle(
    TextStyle(
      fontSize = FontSize.x90,
      fontWeight = FontWeight.Black,
      fontFamily = AppFontFamily.DM.museo,
    ),
  )

  DpgBrand.Humo -> ResponsiveTextStyle(
    TextStyle(
      fontSize = FontSize.x75,
      fontWeight = FontWeight.Light,
      fontFamily = AppFontFamily.HM.swiss,
      lineHeight = LineHeight.x125,
    ),
  )

  DpgBrand.Parool -> ResponsiveTextStyle(
    TextStyle(
      fontSize = FontSize.x90,
      fontWeight = FontWeight.Normal,
      fontFamily = AppFontFamily.PR.balto,
    ),
  )

  DpgBrand.Trouw -> ResponsiveTextStyle(
    TextStyle(
      fontSize = FontSize.x90,
      fontWeight = FontWeight.SemiBold,
      fontFamily = AppFontFamily.TR.graphik,
    ),
  )

  DpgBrand.Volkskrant -> ResponsiveTextStyle(
    TextStyle(
      fontSize = FontSize.x75,
      fontWeight = FontWeight.Bold,
      fontFamily = AppFontFamily.VK.benton,
    ),
  )
}
