/*
 * Bundles what one article needs on screen: header, body blocks in list order, footer, background
 * colour and ad tracking properties.
 */
package nl.pellatix.edition.article.model

import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGAdTrackingProperties
import nl.pellatix.edition.article.model.body.BodyViewData
import nl.pellatix.edition.article.model.footer.FooterViewData
import nl.pellatix.edition.article.model.header.HeaderViewData
import nl.pellatix.edition.viewdata.ViewDataColor

/**
 * As a data class, it changes one part through copy().
 */
data class ArticleViewData(
    val id: String,
    val header: HeaderViewData,
    val body: List<BodyViewData>,
    val footer: FooterViewData,
    val backgroundColor: ViewDataColor,
    val adProperties: MCDPGAdTrackingProperties
)
