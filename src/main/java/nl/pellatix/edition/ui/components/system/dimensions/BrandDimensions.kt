/*
 * Returns the Dimensions set for a brand. The when has no else, so it must name every DpgBrand,
 * and a new brand will not compile until it gets a branch here. Each branch returns a shared
 * top-level val.
 */
package nl.pellatix.edition.ui.components.system.dimensions

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.ui.components.system.dimensions.brands.deMorgenDimensions
import nl.pellatix.edition.ui.components.system.dimensions.brands.humoDimensions
import nl.pellatix.edition.ui.components.system.dimensions.brands.paroolDimensions
import nl.pellatix.edition.ui.components.system.dimensions.brands.trouwDimensions
import nl.pellatix.edition.ui.components.system.dimensions.brands.volkskrantDimensions

internal fun DpgBrand.getDimensions(): Dimensions =
  when (this) {
    DpgBrand.DeMorgen -> deMorgenDimensions
    DpgBrand.Humo -> humoDimensions
    DpgBrand.Parool -> paroolDimensions
    DpgBrand.Trouw -> trouwDimensions
    DpgBrand.Volkskrant -> volkskrantDimensions
  }
