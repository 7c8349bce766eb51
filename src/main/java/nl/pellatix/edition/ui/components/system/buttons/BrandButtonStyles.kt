/*
 * Picks the button styling for a brand by sending its palette to that brand's style builder. Each
 * builder returns one ButtonStyle that covers outline, filled and chip buttons and a corner shape.
 */
package nl.pellatix.edition.ui.components.system.buttons

import androidx.compose.runtime.Composable
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.ui.components.system.buttons.brands.deMorgenButtonStyles
import nl.pellatix.edition.ui.components.system.buttons.brands.humoButtonStyles
import nl.pellatix.edition.ui.components.system.buttons.brands.paroolButtonStyles
import nl.pellatix.edition.ui.components.system.buttons.brands.trouwtButtonStyles
import nl.pellatix.edition.ui.components.system.buttons.brands.volkskrantButtonStyles
import nl.pellatix.edition.ui.components.system.buttons.model.ButtonStyle
import nl.pellatix.edition.ui.components.system.colors.Colors

/**
 * Because when is used as an expression without an else branch, the compiler requires a branch for
 * every DpgBrand case, so a new brand fails to build until a branch is added here. It is
 * composable because the builders read composition locals.
 */
@Composable
fun DpgBrand.getButtonStyles(colors: Colors): ButtonStyle = when (this) {
	DpgBrand.DeMorgen -> deMorgenButtonStyles(colors = colors)
	DpgBrand.Parool -> paroolButtonStyles(colors = colors)
	DpgBrand.Trouw -> trouwtButtonStyles(colors = colors)
	DpgBrand.Volkskrant -> volkskrantButtonStyles(colors = colors)
	DpgBrand.Humo -> humoButtonStyles(colors = colors)
}
