package nl.pellatix.edition.advertisement.domain.model

/**
 * One ad slot to load: [cacheId] keys the loaded view, [configJson] is the slot's configuration
 * from the page, and [screenContext] tells which page view type the ad request reports.
 */
data class Advertisement(
    val cacheId: String,
    val slotName: String,
    val configJson: String,
    val screenContext: ScreenContext,
) {
    enum class ScreenContext { Home, Article }
}
