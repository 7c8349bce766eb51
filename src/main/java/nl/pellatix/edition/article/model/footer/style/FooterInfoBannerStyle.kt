/*
 * Combines the compact and medium Neutral footer banner styles into one responsive text style.
 */
package nl.pellatix.edition.article.model.footer.style

import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle

internal fun toFooterInfoBannerStyle(): ResponsiveTextStyle {
    return ResponsiveTextStyle(
        compact = FooterInfoBannerIntroStyleCompact.Neutral,
        medium = FooterInfoBannerIntroStyleMedium.Neutral,
    )
}
