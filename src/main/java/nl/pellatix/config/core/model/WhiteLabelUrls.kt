/*
 * Maps each brand to its app package id and its endpoint group. Production or acceptance endpoints
 * are looked up again on every read instead of being stored.
 */
package nl.pellatix.config.core.model

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.foundation.environment.Environment

/**
 * The when has no else branch, so adding a brand constant fails compilation here until that brand
 * gets an id.
 */
internal fun appPackageId(brand: DpgBrand) = when (brand) {
    DpgBrand.Volkskrant -> "be.pellatix.android.news.mobilevk"
    DpgBrand.Parool -> "be.pellatix.android.news.mobilepa"
    DpgBrand.Trouw -> "be.pellatix.android.news.mobiletr"
    DpgBrand.DeMorgen -> "be.pellatix.android.news.mobiledm"
    DpgBrand.Humo -> "be.humo.tvgids"
}

/**
 * Each brand's endpoint group: its production and acceptance endpoints (PgUrlGroup.getPgUrlGroup),
 * as the developer menu's environment switch reads them.
 */
enum class WhiteLabelUrls(val brand: DpgBrand, val urlGroup: PgUrlGroup.UrlGroup) {
    Volkskrant(DpgBrand.Volkskrant, PgUrlGroup.Volkskrant),
    Parool(DpgBrand.Parool, PgUrlGroup.Parool),
    Trouw(DpgBrand.Trouw, PgUrlGroup.Trouw),
    DeMorgen(DpgBrand.DeMorgen, PgUrlGroup.DeMorgen),
    Humo(DpgBrand.Humo, PgUrlGroup.Humo);

    val prodEndpoints: PgUrlGroup
        get() = PgUrlGroup.getPgUrlGroup(urlGroup, Environment.Production)

    val accEndpoints: PgUrlGroup
        get() = PgUrlGroup.getPgUrlGroup(urlGroup, Environment.Acceptance)

    companion object {
        // Throws NoSuchElementException when no entry carries the given brand.
        fun find(brand: DpgBrand): WhiteLabelUrls = entries.first { it.brand == brand }
    }
}
