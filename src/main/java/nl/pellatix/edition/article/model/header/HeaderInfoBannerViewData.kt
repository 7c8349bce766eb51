/*
 * Holds the display data for an info banner in an article header: an optional image, label and
 * sub-label, a required background colour and bottom spacing, and an optional tappable icon.
 */
package nl.pellatix.edition.article.model.header

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import nl.pellatix.edition.article.model.information.InformationViewData
import nl.pellatix.edition.ui.components.system.ResponsiveSpacing
import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.viewdata.ViewDataColor

data class HeaderInfoBannerViewData(
    val imageUrl: String?,
    val label: StyleableViewDataString?,
    val subLabel: StyleableViewDataString?,
    val backgroundColor: ViewDataColor,
    val bottomSpacing: ResponsiveSpacing,
    val clickableIcon: ClickableIcon?,
) : HeaderItemContentViewData() {

    /**
     * Pairs information data with a drawable resource id and a string resource id for the icon's
     * content description.
     */
    data class ClickableIcon(
        val informationViewData: InformationViewData,
        @DrawableRes val resource: Int,
        @StringRes val contentDescription: Int
    )

}
