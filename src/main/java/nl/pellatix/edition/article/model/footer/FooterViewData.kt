/*
 * Models an article footer as either an advertorial carrying an info banner or no content at all.
 */
package nl.pellatix.edition.article.model.footer

sealed class FooterViewData {
    data class Advertorial(val infoBanner: FooterInfoBannerViewData) : FooterViewData()
    data object Empty : FooterViewData()
}
