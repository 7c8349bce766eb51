/*
 * Builds the information banner for a Basic article header: an intro line, an author or source
 * line, an optional logo, a background colour, a fixed bottom spacing and an optional info icon.
 * toHeaderInfoBannerViewData picks the texts and background for each Basic subtype, and
 * createViewData then wraps the texts in the banner styles. Advertorials take their light-theme
 * colour from their flavor, while the other subtypes share a neutral colour.
 */
package nl.pellatix.edition.article.mappers.header

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.article.domain.model.Header
import nl.pellatix.edition.article.mappers.information.toViewData
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.article.model.header.HeaderInfoBannerViewData
import nl.pellatix.edition.article.model.header.style.toHeaderInfoBannerAuthorStyle
import nl.pellatix.edition.article.model.header.style.toHeaderInfoBannerIntroStyle
import nl.pellatix.edition.article.model.information.InformationViewData
import nl.pellatix.edition.feature.article.R
import nl.pellatix.edition.ui.components.system.ResponsiveSpacing
import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.ResourceString
import nl.pellatix.edition.viewdata.ViewDataColor
import nl.pellatix.edition.viewdata.ViewDataString
import nl.pellatix.edition.viewdata.toViewData

/**
 * A light/dark colour pair shared by the Uam branch and the default branch; its dark value matches
 * the dark value that advertorials use.
 */
private val neutralBackground =
    RawColor(
        light = AppLightColors.neutral_400,
        dark = AppDarkColors.neutral_300,
    )

/**
 * Null inputs carry through: a Uam header with no sourceBrand gets neither an author line nor a
 * logo, and a header with no information gets no icon.
 */
internal fun Header.toHeaderInfoBannerViewData(type: ArticleType.Basic): HeaderInfoBannerViewData =
    when (type) {
        is ArticleType.Basic.Uam -> {
            // Uam uses a fixed resource string as its intro and takes its author text and logo
            // from the source brand instead of label and subLabel; this is the only branch that
            // sets a logo URL.
            createViewData(
                intro = ResourceString(R.string.ArticleDetail_uam_source_label),
                authorText = sourceBrand?.displayName?.toViewData(),
                authorLogoUrl = sourceBrand?.logoUrl,
                backgroundColor = neutralBackground,
                information = information?.toViewData(),
            )
        }
        is ArticleType.Basic.Advertorial -> {
            createViewData(
                intro = label?.toViewData(),
                authorText = subLabel?.toViewData(),
                backgroundColor = type.backgroundColor(),
                information = information?.toViewData(),
            )
        }
        else -> {
            // Covers every Basic subtype except Uam and Advertorial, so those other subtypes share
            // the same texts and neutral background.
            createViewData(
                intro = label?.toViewData(),
                authorText = subLabel?.toViewData(),
                backgroundColor = neutralBackground,
                information = information?.toViewData(),
            )
        }
    }

/**
 * A null intro or author text leaves that label null instead of an empty styled string; the bottom
 * spacing is always x300 on compact and x400 on expanded, whatever the input.
 */
private fun createViewData(
    intro: ViewDataString?,
    authorText: ViewDataString?,
    authorLogoUrl: String? = null,
    backgroundColor: ViewDataColor,
    information: InformationViewData?,
): HeaderInfoBannerViewData =
    HeaderInfoBannerViewData(
        imageUrl = authorLogoUrl,
        label = intro?.let { StyleableViewDataString(it, toHeaderInfoBannerIntroStyle()) },
        subLabel = authorText?.let { StyleableViewDataString(it, toHeaderInfoBannerAuthorStyle()) },
        backgroundColor = backgroundColor,
        bottomSpacing =
            ResponsiveSpacing(
                compact = Spacing.x300,
                expanded = Spacing.x400,
            ),
        clickableIcon =
            information?.let {
                // The icon is attached only when information is non-null; its drawable and content
                // description never change.
                HeaderInfoBannerViewData.ClickableIcon(
                    informationViewData = it,
                    resource = R.drawable.article_info_icon,
                    contentDescription = R.string.content_description_more_info,
                )
            },
    )

/**
 * This when covers every flavor, so a new DpgBrand value must be given a colour here. Only the
 * light colour varies, and the dark colour is always neutral_300, so in dark theme an advertorial
 * banner looks the same as a neutral one.
 */
private fun ArticleType.Basic.Advertorial.backgroundColor(): ViewDataColor =
    when (flavor) {
        DpgBrand.Volkskrant,
        DpgBrand.Humo,
        ->
            RawColor(
                AppLightColors.yellow200,
                AppDarkColors.neutral_300,
            )
        DpgBrand.DeMorgen,
        DpgBrand.Parool,
        ->
            RawColor(
                AppLightColors.green100,
                AppDarkColors.neutral_300,
            )
        DpgBrand.Trouw ->
            RawColor(
                AppLightColors.violet200,
                AppDarkColors.neutral_300,
            )
    }
