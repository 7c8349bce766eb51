/*
 * Holds one shared AdsContext, created when the object is first used.
 */
package nl.pellatix.edition.ui.components.advertising

object DefaultAdsContextProvider {
    val adsContext = AdsContext()
}
