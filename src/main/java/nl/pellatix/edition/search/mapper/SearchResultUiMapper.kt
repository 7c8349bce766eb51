/*
 * Turns a brand into the text shown in a search result and the typography for each text slot.
 * getSearchResultLabelOrSection and getSearchDate shape the strings, and the four style functions
 * return a TextStyle for the label, section, title and date. Every `when` covers the five brands
 * with no else branch, so adding a brand stops compilation until each function handles it. All
 * styles share LineHeight.x100, and properties left out keep TextStyle's unspecified defaults.
 */
package nl.pellatix.edition.search.mapper

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import nl.pellatix.common.DpgBrand
import nl.pellatix.common.DpgBrand.DeMorgen
import nl.pellatix.common.DpgBrand.Humo
import nl.pellatix.common.DpgBrand.Parool
import nl.pellatix.common.DpgBrand.Trouw
import nl.pellatix.common.DpgBrand.Volkskrant
import nl.pellatix.edition.search.domain.util.parseAsDateAndFormat
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight

/**
 * Volkskrant and Humo show the label in upper case, and a null label stays null.
 */
fun DpgBrand.getSearchResultLabelOrSection(label: String?): String? = when (this) {
	DeMorgen, Trouw, Parool -> label
	Volkskrant, Humo -> label?.uppercase()
}

/**
 * A null input, or a string that parseAsDateAndFormat cannot parse, gives null, since no fallback
 * is passed. Otherwise the trimmed text is returned, and for Humo it gets a two-space prefix, so
 * "14:05 uur" becomes "  14:05 uur".
 */
fun DpgBrand.getSearchDate(date: String?): String? = date
	?.parseAsDateAndFormat()
	?.trim()
	?.let {
		when (this) {
			DeMorgen, Trouw, Parool, Volkskrant -> it
			Humo -> "  $it"
		}
	}

/**
 * Label weight varies by brand, from Light for Humo to Black for De Morgen, and Parool uses the
 * largest size, FontSize.x90.
 */
fun DpgBrand.toSearchResultLabelStyle(): TextStyle {
	return when (this) {
		DeMorgen -> TextStyle(
			fontSize = FontSize.x85,
			fontWeight = FontWeight.Black,
			fontStyle = FontStyle.Normal,
			fontFamily = AppFontFamily.DM.museo,
			lineHeight = LineHeight.x100,
		)

		Parool -> TextStyle(
			fontSize = FontSize.x90,
			fontWeight = FontWeight.Bold,
			fontFamily = AppFontFamily.PR.balto,
			lineHeight = LineHeight.x100,
		)

		Trouw -> TextStyle(
			fontSize = FontSize.x85,
			fontWeight = FontWeight.SemiBold,
			fontFamily = AppFontFamily.TR.graphik,
			lineHeight = LineHeight.x100,
		)

		Humo -> TextStyle(
			fontSize = FontSize.x80,
			fontWeight = FontWeight.Light,
			fontFamily = AppFontFamily.HM.swiss,
			lineHeight = LineHeight.x100,
		)

		Volkskrant -> TextStyle(
			fontSize = FontSize.x75,
			fontWeight = FontWeight.Bold,
			fontStyle = FontStyle.Normal,
			fontFamily = AppFontFamily.VK.benton,
			lineHeight = LineHeight.x100,
		)
	}
}

/**
 * Only De Morgen and Humo set a weight here. Humo's section is far larger than its label, at
 * FontSize.x150 and Bold.
 */
fun DpgBrand.toSearchResultSectionStyle(): TextStyle {
	return when (this) {
		DeMorgen -> TextStyle(
			fontSize = FontSize.x85,
			fontWeight = FontWeight.Light,
			fontStyle = FontStyle.Normal,
			fontFamily = AppFontFamily.DM.museo,
			lineHeight = LineHeight.x100,
		)

		Parool -> TextStyle(
			fontSize = FontSize.x90,
			fontFamily = AppFontFamily.PR.balto,
			lineHeight = LineHeight.x100,
		)

		Trouw -> TextStyle(
			fontSize = FontSize.x85,
			fontFamily = AppFontFamily.TR.graphik,
			lineHeight = LineHeight.x100,
		)

		Humo -> TextStyle(
			fontSize = FontSize.x150,
			fontWeight = FontWeight.Bold,
			fontStyle = FontStyle.Normal,
			fontFamily = AppFontFamily.HM.swiss,
			lineHeight = LineHeight.x100,
		)

		Volkskrant -> TextStyle(
			fontSize = FontSize.x75,
			fontStyle = FontStyle.Normal,
			fontFamily = AppFontFamily.VK.benton,
			lineHeight = LineHeight.x100,
		)
	}
}

/**
 * Four brands use a title family that differs from their label font. Parool keeps balto, at the
 * largest title size, FontSize.x200.
 */
fun DpgBrand.toSearchResultTitleStyle(): TextStyle {
	return when (this) {
		DeMorgen -> TextStyle(
			fontSize = FontSize.x100,
			fontFamily = AppFontFamily.DM.publicoHead,
			lineHeight = LineHeight.x100,
		)

		Parool -> TextStyle(
			fontSize = FontSize.x200,
			fontFamily = AppFontFamily.PR.balto,
			lineHeight = LineHeight.x100,
		)

		Trouw -> TextStyle(
			fontSize = FontSize.x150,
			fontWeight = FontWeight.ExtraBold,
			fontFamily = AppFontFamily.TR.publicoHead,
			lineHeight = LineHeight.x100,
		)

		Humo -> TextStyle(
			fontSize = FontSize.x150,
			fontWeight = FontWeight.Light,
			fontFamily = AppFontFamily.HM.brioni,
			lineHeight = LineHeight.x100,
		)

		Volkskrant -> TextStyle(
			fontSize = FontSize.x100,
			fontStyle = FontStyle.Normal,
			fontFamily = AppFontFamily.VK.capitoliumHead,
			lineHeight = LineHeight.x100,
		)
	}
}

/**
 * Each brand reuses the font family of its label style, with sizes between FontSize.x75 and x85.
 */
fun DpgBrand.toSearchResultDateStyle(): TextStyle {
	return when (this) {
		DeMorgen -> TextStyle(
			fontSize = FontSize.x75,
			fontWeight = FontWeight.Light,
			fontFamily = AppFontFamily.DM.museo,
			lineHeight = LineHeight.x100,
		)

		Parool -> TextStyle(
			fontSize = FontSize.x85,
			fontFamily = AppFontFamily.PR.balto,
			lineHeight = LineHeight.x100,
		)

		Trouw -> TextStyle(
			fontSize = FontSize.x85,
			fontFamily = AppFontFamily.TR.graphik,
			lineHeight = LineHeight.x100,
		)

		Humo -> TextStyle(
			fontSize = FontSize.x80,
			fontWeight = FontWeight.Light,
			fontFamily = AppFontFamily.HM.swiss,
			lineHeight = LineHeight.x100,
		)

		Volkskrant -> TextStyle(
			fontSize = FontSize.x75,
			fontStyle = FontStyle.Normal,
			fontFamily = AppFontFamily.VK.benton,
			lineHeight = LineHeight.x100,
		)
	}
}
