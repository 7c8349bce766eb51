/*
 * Turns an article's type and optional Information into footer view data. Only neutral-branded
 * advertorials that have information get an info banner, and every other case yields
 * FooterViewData.Empty. The banner shows the information's description as raw text, styled from
 * the advertorial, on a background color picked from its flavor.
 */
package nl.pellatix.edition.article.mappers.footer

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.article.domain.model.Information
import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.article.model.footer.FooterInfoBannerViewData
import nl.pellatix.edition.article.model.footer.FooterViewData
import nl.pellatix.edition.article.model.footer.style.toFooterInfoBannerStyle
import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.RawString
import nl.pellatix.edition.viewdata.ViewDataColor
import javax.inject.Inject

internal class ArticleFooterMapper @Inject constructor(
    private val information: Information?,
    private val type: ArticleType,
) {
    internal operator fun invoke(): FooterViewData {
        // Without information there is no description to show, so the footer is empty whatever the
        // type.
        val information = information ?: return FooterViewData.Empty

        // The is-check smart-casts type so the Advertorial extensions below apply; for example, an
        // advertorial whose brand is Volkskrant still returns Empty.
        return if (type is ArticleType.Basic.Advertorial && type.brand is ArticleBrand.Neutral) {
            type.toViewData(information)
        } else {
            FooterViewData.Empty
        }
    }

    fun ArticleType.Basic.Advertorial.toViewData(
        information: Information
    ): FooterViewData {
        return FooterViewData.Advertorial(
            infoBanner = FooterInfoBannerViewData(
                message = StyleableViewDataString(
                    text = RawString(information.description),
                    style = toFooterInfoBannerStyle(),
                ),
                backgroundColor = toAdvertorialBackgroundColor(),
            )
        )
    }

    // Advertorial background color is flavored
    fun ArticleType.Basic.Advertorial.toAdvertorialBackgroundColor(): ViewDataColor {
        // Only the light color varies by flavor, while dark mode always uses neutral_300; for
        // example, Trouw gives violet200 in light mode and neutral_300 in dark mode.
        return when (flavor) {
            DpgBrand.DeMorgen,
            DpgBrand.Parool,
            -> RawColor(AppLightColors.green100, AppDarkColors.neutral_300)

            DpgBrand.Humo,
            DpgBrand.Volkskrant
            -> RawColor(AppLightColors.yellow200, AppDarkColors.neutral_300)

            DpgBrand.Trouw -> RawColor(AppLightColors.violet200, AppDarkColors.neutral_300)
        }
    }
}
