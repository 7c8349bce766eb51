/*
 * Pairs each info banner compact style with its medium counterpart to make a responsive style;
 * neither function takes an article type or brand, so every article gets the same banner text.
 */
package nl.pellatix.edition.article.model.header.style

import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle

internal fun toHeaderInfoBannerIntroStyle(): ResponsiveTextStyle {
    return ResponsiveTextStyle(
        compact = HeaderInfoBannerIntroStyleCompact.Neutral,
        medium = HeaderInfoBannerIntroStyleMedium.Neutral,
    )
}

internal fun toHeaderInfoBannerAuthorStyle(): ResponsiveTextStyle {
    return ResponsiveTextStyle(
        compact = HeaderInfoBannerAuthorStyleCompact.Neutral,
        medium = HeaderInfoBannerAuthorStyleMedium.Neutral,
    )
}
