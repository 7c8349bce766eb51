package nl.pellatix.config.core.model

import nl.pellatix.common.DpgBrand

/**
 * The when has no else, so a new DpgBrand entry fails compilation until its id is added.
 */
internal fun appPackageId(brand: DpgBrand) = when (brand) {
    DpgBrand.Volkskrant -> "be.pellatix.android.news.mobilevk"
    DpgBrand.Parool -> "be.pellatix.android.news.mobilepa"
    DpgBrand.Trouw -> "be.pellatix.android.news.mobiletr"
    DpgBrand.DeMorgen -> "be.pellatix.android.news.mobiledm"
    DpgBrand.Humo -> "be.humo.tvgids"
}
