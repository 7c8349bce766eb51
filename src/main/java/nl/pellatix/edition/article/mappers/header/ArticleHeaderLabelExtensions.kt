/*
 * Turns an article Header's label, sub label and premium flag into header view data, choosing text
 * styling and colors by brand and article type. toLabelHeaderViewDataContent is the entry point.
 * For liveblog articles it builds only the liveblog label and sub label. Otherwise it builds the
 * premium label, then the label, then the sub label. In both cases it drops null items and wraps
 * the rest with the brand's row spacing and baseline setting. For Overlay articles,
 * applyOverlayColorIfNeeded takes colors from the header's image overlay text color, while other
 * types keep a brand color or the shared defaults.
 */
package nl.pellatix.edition.article.mappers.header

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.q42.tolbaaken.Tolbaaken

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.article.domain.model.Header
import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.article.model.header.HeaderItemContentViewData
import nl.pellatix.edition.article.model.header.HeaderItemHorizontalAlignment
import nl.pellatix.edition.article.model.header.HeaderLabelViewData
import nl.pellatix.edition.article.model.header.HeaderPremiumLabelViewData
import nl.pellatix.edition.article.model.header.HeaderSubLabelViewData
import nl.pellatix.edition.article.model.header.HeaderViewDataContent
import nl.pellatix.edition.article.model.header.style.toLiveblogHeaderLabelStyle
import nl.pellatix.edition.article.model.header.style.toLiveblogHeaderSubLabelStyle
import nl.pellatix.edition.article.model.toDpgBrand
import nl.pellatix.edition.feature.article.R
import nl.pellatix.edition.image.domain.model.ImageOverlayStyleTextColor
import nl.pellatix.edition.ui.components.label.label.toLabelStyleableViewDataString
import nl.pellatix.edition.ui.components.label.premium.PremiumLabelViewData
import nl.pellatix.edition.ui.components.label.premium.PremiumLabelViewDataMapper
import nl.pellatix.edition.ui.components.label.sublabel.toSubLabelStyleableViewDataString
import nl.pellatix.edition.ui.components.system.ResponsiveDimension
import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.RawString
import nl.pellatix.edition.viewdata.ResourceString
import nl.pellatix.edition.viewdata.ViewDataColor
import nl.pellatix.edition.viewdata.ViewDataString

/**
 * Border color for non-overlay standard labels, and the starting border of every liveblog label
 * before a brand override replaces it.
 */
@JvmField
val defaultLabelBorderColor = RawColor(
    light = AppLightColors.neutral_600,
    dark = AppDarkColors.neutral_800,
)

/**
 * Foreground color used when neither a brand nor an overlay color applies; it is also the default
 * brandSpecificColor of applyOverlayColorIfNeeded.
 */
@JvmField
val defaultForegroundColor = RawColor(
    light = AppLightColors.neutral_1000,
    dark = AppDarkColors.neutral_1000,
)

/**
 * Applies the overlay text color to the label color if the article type is Overlay.
 *
 * @receiver the Header data containing the overlay style information.
 * @param type the article type which determines if overlay styling should be applied.
 * @param brandSpecificColor the default color used if not an overlay article.
 * @return the computed ViewDataColor.
 */
fun Header.applyOverlayColorIfNeeded(
    type: ArticleType,
    brandSpecificColor: ViewDataColor = defaultForegroundColor,
): ViewDataColor {
    if (type !is ArticleType.Overlay) return brandSpecificColor

    // A missing overlay style and a missing text color both reach the null branch and become
    // white. Every overlay result uses the same color for the light and dark themes, so an Overlay
    // article ignores brandSpecificColor entirely.
    return when (imageOverlayStyle?.textColor) {
        null -> {
            Tolbaaken.w { "Overlay content color is NULL or UNKNOWN. Falling back to WHITE." }
            RawColor(Color.White, Color.White)
        }
        ImageOverlayStyleTextColor.WHITE -> RawColor(Color.White, Color.White)
        ImageOverlayStyleTextColor.BLACK -> RawColor(Color.Black, Color.Black)
    }
}

/**
 * Returns null when the header has no label or the brand is Neutral. It first builds an uppercase
 * label with the default colors, then copies it with per-brand overrides. Humo and Trouw change
 * only the border and keep the default foreground. DeMorgen, Parool and Volkskrant set the border
 * and foreground to the same color. Parool and Trouw also rebuild the text without the uppercase
 * option.
 */
fun Header.toLiveblogLabelViewData(
    brand: ArticleBrand,
): HeaderLabelViewData? {
    val label = this.label
    return if (label != null) {
        val baseLabelViewData = HeaderLabelViewData(
            text = StyleableViewDataString(
                text = RawString(label, ViewDataString.StylingOptions.Uppercase),
                style = brand.toLiveblogHeaderLabelStyle(),
            ),
            borderColor = defaultLabelBorderColor,
            foregroundColor = defaultForegroundColor,
        )
        // This return leaves the function from inside the if branch, so the brand result is the
        // function's result. The outer else only covers a missing label.
        return when (brand) {
            ArticleBrand.DeMorgen -> baseLabelViewData.copy(
                foregroundColor = RawColor(
                    light = AppLightColors.crimson600,
                    dark = AppDarkColors.crimson600,
                ),
                borderColor = RawColor(
                    light = AppLightColors.crimson600,
                    dark = AppDarkColors.crimson600,
                ),
            )
            ArticleBrand.Humo -> baseLabelViewData.copy(
                borderColor = RawColor(
                    light = AppLightColors.torchRed500,
                    dark = AppDarkColors.torchRed600,
                ),
            )
            ArticleBrand.Parool -> baseLabelViewData.copy(
                text = StyleableViewDataString(
                    text = RawString(label),
                    style = brand.toLiveblogHeaderLabelStyle(),
                ),
                foregroundColor = RawColor(
                    light = AppLightColors.alizaranCrimson600,
                    dark = AppDarkColors.alizaranCrimson400,
                ),
                borderColor = RawColor(
                    light = AppLightColors.alizaranCrimson600,
                    dark = AppDarkColors.alizaranCrimson400,
                ),
            )
            ArticleBrand.Trouw -> baseLabelViewData.copy(
                text = StyleableViewDataString(
                    text = RawString(label),
                    style = brand.toLiveblogHeaderLabelStyle(),
                ),
                borderColor = RawColor(
                    light = AppLightColors.endeavour500,
                    dark = AppDarkColors.endeavour900,
                ),
            )
            ArticleBrand.Volkskrant -> baseLabelViewData.copy(
                foregroundColor = RawColor(
                    light = AppLightColors.burntSienna600,
                    dark = AppDarkColors.burntSienna600,
                ),
                borderColor = RawColor(
                    light = AppLightColors.burntSienna600,
                    dark = AppDarkColors.burntSienna600,
                ),
            )
            // Logging and returning null here means a Neutral liveblog header simply loses its
            // label item, because the caller uses listOfNotNull.
            ArticleBrand.Neutral -> {
                null.also { Tolbaaken.e { "Neutral brand is not supported for liveblog label view data." } }
            }
        }
    } else {
        null
    }
}

/**
 * Returns null when there is no sub label or the brand is Neutral. Humo gets a torch-red color,
 * and every other brand gets defaultForegroundColor. Humo and Volkskrant sub labels are
 * uppercased. For example, Volkskrant gives uppercase text in the default color, and Humo gives
 * uppercase text in torch red.
 */
fun Header.toLiveblogSubLabelViewData(
    brand: ArticleBrand,
): HeaderSubLabelViewData? {
    val subLabel = this.subLabel
    return if (subLabel != null) {
        // Neutral is rejected before the color and text choices, so the else branches below are
        // only ever reached by real brands.
        if (brand == ArticleBrand.Neutral) {
            Tolbaaken.e { "Neutral brand is not supported for liveblog sub label view data." }
            return null
        }

        val foregroundColor: ViewDataColor = when (brand) {
            ArticleBrand.Humo -> RawColor(
                light = AppLightColors.torchRed500,
                dark = AppDarkColors.torchRed600,
            )
            else -> defaultForegroundColor
        }

        val content = when (brand) {
            ArticleBrand.Humo,
            ArticleBrand.Volkskrant,
            -> RawString(subLabel, ViewDataString.StylingOptions.Uppercase)

            else -> RawString(subLabel)
        }

        HeaderSubLabelViewData(
            StyleableViewDataString(
                text = content,
                style = brand.toLiveblogHeaderSubLabelStyle(),
                color = foregroundColor,
            ),
        )
    } else {
        null
    }
}

/**
 * Builds a new PremiumLabelViewDataMapper on each call, passing the brand as a DpgBrand and the
 * premium accessibility string resource. When the mapper returns None, the result is null, so the
 * premium item is left out of the header row.
 */
fun ArticleBrand.toPremiumLabelViewData(
    isPremium: Boolean,
): HeaderPremiumLabelViewData? {
    return when (val data: PremiumLabelViewData = PremiumLabelViewDataMapper(
        toDpgBrand(),
    ).invoke(
        isPremium,
        ResourceString(R.string.Premium_accessibilityLabel),
    )) {
        PremiumLabelViewData.None -> null
        is PremiumLabelViewData.PremiumLabel -> HeaderPremiumLabelViewData(data)
    }
}

fun Header.toLabelHeaderViewDataContent(
    alignment: HeaderItemHorizontalAlignment,
    type: ArticleType,
    hasLiveBlog: Boolean,
    contentWidth: ResponsiveDimension = HeaderViewDataContent.defaultContentWidth,
): HeaderViewDataContent {
    // Live-blog headers show only the liveblog label and sub label, with no premium label. Null items
    // are dropped, so the list can be empty.
    val headerItemContentViewDataList: List<HeaderItemContentViewData> = if (hasLiveBlog) {
        listOfNotNull(
            toLiveblogLabelViewData(
                brand = type.brand,
            ),
            toLiveblogSubLabelViewData(
                brand = type.brand,
            ),
        )
    } else {
        // The list order here is the item order in the header: premium label, then label, then sub
        // label, with any null entries removed.
        listOfNotNull(
            type.brand.toPremiumLabelViewData(
                isPremium = isPremium,
            ),
            toLabelViewData(
                type = type,
            ),
            toSubLabelViewData(
                type = type,
            ),
        )
    }
    // Baseline alignment and horizontal spacing come only from the brand, so liveblog and regular
    // headers of one brand share them.
    return HeaderViewDataContent(
        items = headerItemContentViewDataList,
        horizontalAlignment = alignment,
        contentWidth = contentWidth,
        baselineItems = type.brand.shouldBaseLineItems(),
        horizontalSpacing = type.brand.toRowHorizontalSpacing(),
    )
}

/**
 * Returns null when the header has no label. The text style comes from the DpgBrand of the
 * article's brand. For non-overlay types, the border is defaultLabelBorderColor and the foreground
 * is defaultForegroundColor. For an Overlay article with a BLACK overlay text color, the border
 * and text are both black in both themes.
 */
fun Header.toLabelViewData(
    type: ArticleType,
): HeaderLabelViewData? {
    val label = this.label ?: return null

    return HeaderLabelViewData(
        text = type.brand.toDpgBrand().toLabelStyleableViewDataString(label),
        borderColor = applyOverlayColorIfNeeded(
            type = type,
            brandSpecificColor = defaultLabelBorderColor,
        ),
        foregroundColor = applyOverlayColorIfNeeded(
            type = type,
        ),
    )
}

/**
 * Returns null when there is no sub label, and also for Volkskrant or Trouw Column articles. Humo
 * passes torch red as its brand color, and the other brands pass defaultForegroundColor. In every
 * branch the overlay color still wins for Overlay articles.
 */
fun Header.toSubLabelViewData(
    type: ArticleType,
): HeaderSubLabelViewData? {
    val label = this.subLabel ?: return null

    val dpgBrand = type.brand.toDpgBrand()
    // This when yields null only in the Volkskrant/Trouw Column case. Every other branch produces
    // a styled string.
    val styleableViewDataString = when (dpgBrand) {
        DpgBrand.Humo -> {
            val labelColor = applyOverlayColorIfNeeded(
                type = type,
                brandSpecificColor = RawColor(
                    light = AppLightColors.torchRed500,
                    dark = AppDarkColors.torchRed600,
                ),
            )

            dpgBrand.toSubLabelStyleableViewDataString(
                subLabel = label,
                foregroundColor = labelColor,
            )
        }

        DpgBrand.Parool,
        DpgBrand.DeMorgen,
        -> {
            dpgBrand.toSubLabelStyleableViewDataString(
                subLabel = label,
                foregroundColor = applyOverlayColorIfNeeded(type = type),
            )
        }

        DpgBrand.Volkskrant,
        DpgBrand.Trouw,
        -> {
            // Column articles of these brands show no sub label
            if (type !is ArticleType.Column) {
                dpgBrand.toSubLabelStyleableViewDataString(
                    subLabel = label,
                    foregroundColor = applyOverlayColorIfNeeded(type = type),
                )
            } else {
                null
            }
        }
    }

    // Only a non-null styled string is wrapped, so the null from the Column case propagates to the
    // caller, which drops it.
    return styleableViewDataString?.let { HeaderSubLabelViewData(it) }
}
