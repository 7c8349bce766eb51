/*
 * Holds the message and both colors that InformationBanner invokes to get the text and colors it
 * draws.
 */
package nl.pellatix.edition.ui.components.banner

import nl.pellatix.edition.viewdata.ViewDataColor
import nl.pellatix.edition.viewdata.ViewDataString

data class InformationBannerViewData(
    val message: ViewDataString,
    val messageBoxColor: ViewDataColor,
    val notificationTextColor: ViewDataColor
)
