/*
 * Converts an article brand into the shared DpgBrand, mapping each named brand to its same-named
 * constant.
 */
package nl.pellatix.edition.article.model

import nl.pellatix.common.DpgBrand

/**
 * The when is exhaustive over the sealed class, so a new brand fails compilation until a branch is
 * added here.
 */
fun ArticleBrand.toDpgBrand(): DpgBrand = when (this) {
    ArticleBrand.DeMorgen -> DpgBrand.DeMorgen
    ArticleBrand.Humo -> DpgBrand.Humo
    ArticleBrand.Parool -> DpgBrand.Parool
    ArticleBrand.Trouw -> DpgBrand.Trouw
    ArticleBrand.Volkskrant -> DpgBrand.Volkskrant
    // Brand-neutral articles fall back to the volkskrant flavour.
    ArticleBrand.Neutral -> DpgBrand.fromFlavour("volkskrant")
}
