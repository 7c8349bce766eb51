/*
 * Builds the view data for the login information onboarding screen, styled per brand. The logo,
 * header and subheader are built once when the mapper is constructed, in declaration order. The
 * skip button, benefits and confirm button are rebuilt on each invoke call from the flags passed
 * in. Brand picks fonts, weights and logo tint through when expressions, and invoke gathers
 * everything into one OnboardingLoginInformationViewData.
 */
package nl.pellatix.edition.ui.onboarding

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import nl.pellatix.common.DpgBrand
import nl.pellatix.common.extensions.isDarkModeEnabled
import nl.pellatix.edition.R
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle
import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.ResourceString
import nl.pellatix.edition.viewdata.ViewDataString

class OnboardingLoginInformationViewDataMapper(val brand: DpgBrand) {

    /**
     * Built at construction, so the tint, including the dark mode check inside getImageTint,
     * reflects the state when this mapper was created, not when invoke is later called.
     */
    val image = LoginImage(
        contentDescription = ResourceString(R.string.Onboarding_live_intro_logo),
        imageRes = R.drawable.logo_medium,
        tint = getImageTint(),
    )

    /**
     * Header and subheader are single instances shared by every invoke result; their styles come
     * from the two brand functions below.
     */
    val header: StyleableViewDataString = StyleableViewDataString(
        text = ResourceString(R.string.Onboarding_loginintro_mainheader),
        style = ResponsiveTextStyle(
            getHeaderTextStyle()
        )
    )

    val subHeader: StyleableViewDataString = StyleableViewDataString(
        text = ResourceString(R.string.Onboarding_loginintro_subheader),
        style = ResponsiveTextStyle(
            getSubHeaderTextStyle()
        )
    )

    fun getHeaderTextStyle() = TextStyle(
        fontSize = FontSize.x600,
        fontWeight = when (brand) {
            DpgBrand.Volkskrant, DpgBrand.Humo -> FontWeight.Bold
            DpgBrand.Trouw, DpgBrand.Parool -> FontWeight.Black
            DpgBrand.DeMorgen -> FontWeight.Light
        },
        fontFamily = when (brand) {
            DpgBrand.Volkskrant -> AppFontFamily.VK.capitoliumHead
            DpgBrand.Trouw -> AppFontFamily.TR.publicoHead
            DpgBrand.Humo -> AppFontFamily.HM.brioni
            DpgBrand.Parool -> AppFontFamily.PR.quarto
            DpgBrand.DeMorgen -> AppFontFamily.DM.museo
        },
        lineHeight = LineHeight.x115,
    )

    fun getSubHeaderTextStyle() = TextStyle(
        fontSize = FontSize.x400,
        fontWeight = when (brand) {
            DpgBrand.Trouw, DpgBrand.Parool, DpgBrand.Humo -> FontWeight.Light
            DpgBrand.Volkskrant -> FontWeight.Normal
            DpgBrand.DeMorgen -> FontWeight.Bold
        },
        fontFamily = when (brand) {
            DpgBrand.Volkskrant -> AppFontFamily.VK.capitoliumHead
            DpgBrand.Trouw -> AppFontFamily.TR.graphik
            DpgBrand.Humo -> AppFontFamily.HM.brioni
            DpgBrand.Parool -> AppFontFamily.PR.balto
            DpgBrand.DeMorgen -> AppFontFamily.DM.publicoText
        },
        lineHeight = LineHeight.x115,
    )

    /**
     * A getter, so each read creates a new ResponsiveTextStyle, and getLoginBenefits reads it four
     * times. Unlike the header styles, weight is left unset and the family is the brand's primary
     * font.
     */
    val benefitTextStyle: ResponsiveTextStyle
        get() = ResponsiveTextStyle(
            TextStyle(
                fontSize = FontSize.x90,
                fontFamily = AppFontFamily.primary(brand = brand),
                lineHeight = LineHeight.x165,
            )
        )

    /**
     * Called as mapper(...) through operator invoke. Example: hideSkipButton false,
     * showProgressIndicator true and showHeader true give a shown skip button, a disabled confirm
     * button and a visible toolbar.
     */
    operator fun invoke(
        hideSkipButton: Boolean,
        showProgressIndicator: Boolean,
        showHeader: Boolean,
    ): OnboardingLoginInformationViewData {
        return OnboardingLoginInformationViewData(
            header = header,
            subHeader = subHeader,
            image = image,
            skipLoginButton = getSkipButtonState(hideSkipButton),
            benefits = getLoginBenefits(),
            confirmButton = getConfirmButtonViewData(showProgressIndicator),
            showToolbar = showHeader
        )
    }

    // Only some brands tint the logo; Trouw and De Morgen only in dark mode.
    fun getImageTint(): RawColor? {
        // Unlike the style whens, this one has an else, so Humo and any brand added later get null
        // without a compile error.
        return when (brand) {
            DpgBrand.Volkskrant, DpgBrand.Parool -> getDefaultTint()
            // Dark mode is checked only here and only for these two brands; in light mode they get
            // null.
            DpgBrand.Trouw, DpgBrand.DeMorgen -> if (isDarkModeEnabled()) getDefaultTint() else null
            else -> null
        }
    }

    /**
     * Carries both the light and the dark neutral_1000 colour; which one applies is left to
     * whatever consumes the RawColor.
     */
    fun getDefaultTint(): RawColor = RawColor(
        light = AppLightColors.neutral_1000,
        dark = AppDarkColors.neutral_1000,
    )

    fun getSkipButtonState(hideSkipButton: Boolean): SkipButtonViewState {
        return if (hideSkipButton) {
            SkipButtonViewState.Hidden
        } else {
            // The skip text is uppercased through its styling option, whatever the case of the
            // string resource.
            SkipButtonViewState.Shown(
                text = ResourceString(
                    id = R.string.Paywall_registration_skip,
                    styling = ViewDataString.StylingOptions.Uppercase,
                ),
            )
        }
    }

    /**
     * A fixed list of four benefits in display order, each pairing a string resource with an icon
     * and using the shared benefit style.
     */
    fun getLoginBenefits() = listOf(
        BenefitViewData(
            benefit = StyleableViewDataString(
                text = ResourceString(
                    id = R.string.Onboarding_loginintro_features,
                ),
                style = benefitTextStyle,
            ),
            iconRes = R.drawable.ic_benefits_features,
        ),
        BenefitViewData(
            benefit = StyleableViewDataString(
                text = ResourceString(
                    id = R.string.Onboarding_loginintro_oneaccount,
                ),
                style = benefitTextStyle,
            ),
            iconRes = R.drawable.ic_benefits_all_brands,
        ),
        BenefitViewData(
            benefit = StyleableViewDataString(
                text = ResourceString(
                    id = R.string.Onboarding_loginintro_manageyourdata,
                ),
                style = benefitTextStyle,
            ),
            iconRes = R.drawable.ic_benefits_my_account,
        ),
        BenefitViewData(
            benefit = StyleableViewDataString(
                text = ResourceString(
                    id = R.string.Onboarding_loginintro_unlimitedarticles,
                ),
                style = benefitTextStyle,
            ),
            iconRes = R.drawable.ic_benefits_unlimited_articles,
        ),
    )

    /**
     * The button is disabled while the progress indicator shows: showProgressIndicator true gives
     * isEnabled false.
     */
    fun getConfirmButtonViewData(
        showProgressIndicator: Boolean,
    ) = ConfirmButtonViewData(
        text = ResourceString(
            id = R.string.Onboarding_nextstep,
        ),
        isEnabled = !showProgressIndicator,
    )

}
