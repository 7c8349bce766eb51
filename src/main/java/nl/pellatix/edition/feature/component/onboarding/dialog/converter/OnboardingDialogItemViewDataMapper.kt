/*
 * Turns one onboarding dialog domain item into its view data: an animation drawable resource
 * chosen per item, a styled title string, and the original item passed through unchanged. invoke
 * calls toAnimationDrawableRes and toTitleViewDataString, and each of them switches over the same
 * six OnboardingDialogItem values. Because both when blocks are expressions with no else branch, a
 * new item value will not compile until it gets a branch in each. The injected brand changes only
 * the title's font family.
 */
package nl.pellatix.edition.feature.component.onboarding.dialog.converter

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.domaindata.onboarding.dialog.domain.model.OnboardingDialogItem
import nl.pellatix.edition.feature.component.onboarding.dialog.R
import nl.pellatix.edition.feature.component.onboarding.dialog.model.OnboardingDialogItemViewData
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle
import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.viewdata.ResourceString
import javax.inject.Inject

class OnboardingDialogItemViewDataMapper @Inject constructor(val brand: DpgBrand) {

    /**
     * Builds the view data for a single item; OnboardingDialogViewDataMapper calls it once per
     * list entry, keeping the list order.
     */
    operator fun invoke(item: OnboardingDialogItem): OnboardingDialogItemViewData {
        return OnboardingDialogItemViewData(
            imageRes = item.toAnimationDrawableRes(),
            title = toTitleViewDataString(item),
            onboardingDialogItem = item
        )
    }

    /**
     * Pairs the item's title string resource with a fixed text style of size x100, line height
     * x125, normal weight and normal style.
     */
    fun toTitleViewDataString(
        item: OnboardingDialogItem
    ): StyleableViewDataString {
        // Each item maps to exactly one title resource, so two items never share a title unless
        // their resources hold the same text.
        val title = when (item) {
            OnboardingDialogItem.ArticlePager -> ResourceString(R.string.Paper_onboarding_articlePager_title)
            OnboardingDialogItem.ArticleTap -> ResourceString(R.string.Paper_onboarding_articleTap_title)
            OnboardingDialogItem.PinchToOverview -> ResourceString(R.string.Paper_onboarding_pinchToOverview_title)
            OnboardingDialogItem.SwipeToBottomNavigation -> ResourceString(R.string.Paper_onboarding_swipeToQuickNavigation_title)
            OnboardingDialogItem.ClassicDigitalToggle -> ResourceString(R.string.Paper_onboarding_toggle_title)
            OnboardingDialogItem.MultiDownload -> ResourceString(R.string.Paper_onboarding_multiDownload_title)
        }
        return StyleableViewDataString(
            text = title,
            style = ResponsiveTextStyle(
                TextStyle(
                    fontSize = FontSize.x100,
                    lineHeight = LineHeight.x125,
                    fontWeight = FontWeight.Normal,
                    fontStyle = FontStyle.Normal,
                    fontFamily = when (brand) {
                        // DpgBrand.Humo always uses AppFontFamily.HM.neue, and every other brand
                        // uses AppFontFamily.primary for that brand; toButtonTextStyle makes the
                        // same choice.
                        DpgBrand.Humo -> AppFontFamily.HM.neue
                        else -> AppFontFamily.primary(brand)
                    }
                )
            )
        )
    }

    /**
     * Declared as a member extension, so it can only be called where this mapper is the receiver
     * in scope, as invoke does; it maps each item to one animation drawable.
     */
    @Suppress("SpreadOperator")
    fun OnboardingDialogItem.toAnimationDrawableRes(): Int {
        return when(this) {
            OnboardingDialogItem.ArticlePager -> R.drawable.animation_onboarding_papers_swipe_between_articles
            OnboardingDialogItem.ArticleTap -> R.drawable.animation_onboarding_papers_tap_article_to_open
            OnboardingDialogItem.PinchToOverview -> R.drawable.animation_onboarding_papers_pinch_to_overview
            OnboardingDialogItem.SwipeToBottomNavigation -> R.drawable.animation_onboarding_papers_swipe_to_bottom_navigation
            OnboardingDialogItem.ClassicDigitalToggle -> R.drawable.animation_onboarding_papers_papers_toggle
            OnboardingDialogItem.MultiDownload -> R.drawable.animation_onboarding_papers_multi_download
        }
    }
}
