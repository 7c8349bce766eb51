/*
 * Builds the onboarding welcome screen's view data for the brand given at construction. invoke
 * asks each getter for one part (intro text, image, toolbar decoration) and adds a fixed
 * confirm-button label. Each getter switches on brand with a when expression that has no else
 * branch, so adding a DpgBrand value stops compilation until every getter handles it. The brand is
 * the only state the getters share.
 */
package nl.pellatix.edition.ui.onboarding

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.R
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle
import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.ResourceString

class OnboardingWelcomeViewDataMapper(val brand: DpgBrand) {

    operator fun invoke(): OnboardingWelcomeViewData {
        return OnboardingWelcomeViewData(
            intro = getOnboardingWelcomeIntro(),
            image = getOnboardingWelcomeImage(),
            confirmButtonText = ResourceString(R.string.Onboarding_nextstep),
            toolbarDecoration = getToolbarDecoration()
        )
    }

    /**
     * Only the compact style is passed to ResponsiveTextStyle, so no other size class gets a style
     * from here.
     */
    fun getOnboardingWelcomeIntro(): StyleableViewDataString {
        return StyleableViewDataString(
            text = ResourceString(R.string.Onboarding_live_intro_subline),
            style = ResponsiveTextStyle(
                compact = getOnboardingWelcomeIntroStyle()
            )
        )
    }

    /**
     * Parool and Trouw get an empty TextStyle, which leaves every attribute unspecified.
     * Volkskrant and DeMorgen differ only in font family. Humo uses the smaller x90 size, Normal
     * weight and the taller x140 line height.
     */
    fun getOnboardingWelcomeIntroStyle(): TextStyle {
        return when (brand) {
            DpgBrand.Parool,
            DpgBrand.Trouw -> {
                TextStyle()
            }
            DpgBrand.Volkskrant -> {
                TextStyle(
                    fontSize = FontSize.x500,
                    fontWeight = FontWeight.Light,
                    fontFamily = AppFontFamily.VK.capitoliumHead,
                    lineHeight = LineHeight.x105,
                )
            }
            DpgBrand.DeMorgen -> {
                TextStyle(
                    fontSize = FontSize.x500,
                    fontWeight = FontWeight.Light,
                    fontFamily = AppFontFamily.DM.museo,
                    lineHeight = LineHeight.x105,
                )
            }
            DpgBrand.Humo -> {
                TextStyle(
                    fontSize = FontSize.x90,
                    fontWeight = FontWeight.Normal,
                    fontFamily = AppFontFamily.HM.neue,
                    lineHeight = LineHeight.x140,
                )
            }
        }
    }

    /**
     * All five brands get the same image, with no explicit size and no frame. The brands are
     * listed one by one rather than under an else branch, so a new brand must be handled here.
     */
    fun getOnboardingWelcomeImage(): WelcomeImage {
        return when (brand) {
            DpgBrand.Volkskrant,
            DpgBrand.Trouw,
            DpgBrand.Parool,
            DpgBrand.Humo,
            DpgBrand.DeMorgen -> {
                WelcomeImage(
                    imageRes = R.drawable.intro,
                    imageSize = null,
                    contentDescription = ResourceString(R.string.Onboarding_live_intro_image_description),
                    imageFrame = ImageFrame.None
                )
            }
        }
    }

    /**
     * Only DeMorgen gets an underline below the toolbar. Its color pairs the light-theme and
     * dark-theme neutral_1000 values, so it follows the active theme.
     */
    fun getToolbarDecoration(): ToolbarViewData.Decoration {
        return when (brand) {
            DpgBrand.DeMorgen -> {
                ToolbarViewData.Decoration.Underline(
                    height = Spacing.x200,
                    padding = Size.x050,
                    color = RawColor(AppLightColors.neutral_1000, AppDarkColors.neutral_1000)
                )
            }
            DpgBrand.Volkskrant,
            DpgBrand.Humo,
            DpgBrand.Parool,
            DpgBrand.Trouw -> {
                ToolbarViewData.Decoration.None
            }
        }
    }
}
