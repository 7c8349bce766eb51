/*
 * Maps connectivity, classic-paper availability and the chosen edition toggle into the edition
 * screen's content state and its header. The invoke operator picks the offline or online branch,
 * and each branch calls one header builder. The online builder calls toToggleViewData to build the
 * classic/digital toggle. Text styles and colours come from the top-level helpers below, some of
 * them keyed on the injected brand.
 */
package nl.pellatix.edition.feature.edition.edition.mapper

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.domaindata.edition.domain.model.EditionToggleSelection
import nl.pellatix.edition.feature.edition.R
import nl.pellatix.edition.feature.edition.edition.stringValueOf
import nl.pellatix.edition.feature.edition.edition.model.EditionHeaderViewData
import nl.pellatix.edition.feature.edition.edition.model.EditionScreenViewState
import nl.pellatix.edition.ui.components.error.ErrorViewData
import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.feature.component.onboarding.dialog.converter.toButtonTextStyle
import nl.pellatix.edition.viewdata.ViewDataColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.toggle.RoundedCornersToggleViewData
import nl.pellatix.edition.ui.components.toggle.ToggleSelection
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.ResourceString
import nl.pellatix.edition.viewdata.ViewDataString
import javax.inject.Inject

/**
 * Holds the brand only to derive the offline header's fonts and button styling.
 */
class EditionViewDataMapper @Inject constructor(
    private val brand: DpgBrand
) {
    /**
     * Offline wins over everything else: with isOffline true, doesClassicPaperExist and
     * toggleSelection are ignored, so (true, true, Digital) still yields the offline content with
     * a retry error.
     */
    operator fun invoke(
        doesClassicPaperExist: Boolean,
        isOffline: Boolean,
        toggleSelection: EditionToggleSelection
    ): EditionScreenViewState =
        if (isOffline) {
            // The header is built without a toggle selection, so it keeps OfflineHeader's Classic
            // default.
            EditionScreenViewState.Content.OfflineScreenViewData(
                headerViewData = createOfflineHeaderViewData(),
                noConnexionErrorViewData = ErrorViewData(
                    message = ResourceString(R.string.PaperLandingPage_classicPaper_toast_noInternetAvailableText),
                    actionText = ResourceString(R.string.Android_snackbar_error_retryButton)
                )
            )
        } else {
            // doesClassicPaperExist passes through unchanged; the selection drives both the toggle
            // and the header's stored selection.
            EditionScreenViewState.Content.OnlineScreenViewData(
                headerViewData = createLiveHeaderViewData(toggleSelection),
                doesClassicPaperExist = doesClassicPaperExist
            )
        }

    /**
     * The archive button label is uppercased and uses the fixed Roboto style; the selection is
     * kept both raw and as toggle data, which is null for DigitalOnly.
     */
    fun createLiveHeaderViewData(selection: EditionToggleSelection) =
        EditionHeaderViewData.OnlineHeader(
            datePickerButtonText = stringValueOf(R.string.PaperLandingPage_archiveButton_title, styling = ViewDataString.StylingOptions.Uppercase),
            datePickerButtonTextStyle = datePickerTextStyle,
            toggleViewData = selection.toToggleViewData(),
            toggleSelection = selection
        )

    /**
     * Title and subtitle use the brand's primary font with neutral_1000 in both light and dark
     * themes; the button's text and background colours come from helpers that return null for
     * every brand.
     */
    fun createOfflineHeaderViewData() =
        EditionHeaderViewData.OfflineHeader(
            title = StyleableViewDataString(
                text = stringValueOf(R.string.PaperLandingPage_classicPaper_errorView_title),
                style = brand.toLocalHeaderTitleTextStyle(),
                color = RawColor(
                    light = AppLightColors.neutral_1000,
                    dark = AppDarkColors.neutral_1000
                )
            ),
            subtitle = StyleableViewDataString(
                text = stringValueOf(R.string.PaperLandingPage_classicPaper_errorView_subtitle),
                style = brand.toLocalHeaderSubtitleTextStyle(),
                color = RawColor(
                    light = AppLightColors.neutral_1000,
                    dark = AppDarkColors.neutral_1000
                )
            ),
            buttonText = StyleableViewDataString(
                text = stringValueOf(R.string.PaperLandingPage_classicPaper_errorView_buttonTitle),
                style = ResponsiveTextStyle(brand.toButtonTextStyle()),
                color = brand.toHeaderButtonTextColor()
            ),
            buttonBackgroundColor = brand.toHeaderButtonBackgroundColor()
        )

    /**
     * Builds the two-option classic/digital toggle whose selected side mirrors the receiver.
     */
    fun EditionToggleSelection.toToggleViewData(): RoundedCornersToggleViewData? {
        // DigitalOnly yields no toggle data, leaving OnlineHeader.toggleViewData null.
        if (this == EditionToggleSelection.DigitalOnly) {
            return null
        }

        // First option: the uppercased classic paper label.
        val textOne = StyleableViewDataString(
            text = stringValueOf(R.string.PaperLandingPage_classicPaper_toggle_title, styling = ViewDataString.StylingOptions.Uppercase),
            style = toggleTextStyle,
            color = RawColor(
                light = AppLightColors.neutral_1000,
                dark = AppDarkColors.neutral_1000
            )
        )
        // Second option: the uppercased digital paper label, styled the same as the first.
        val textTwo = StyleableViewDataString(
            text = stringValueOf(R.string.PaperLandingPage_digitalPaper_toggle_title, styling = ViewDataString.StylingOptions.Uppercase),
            style = toggleTextStyle,
            color = RawColor(
                light = AppLightColors.neutral_1000,
                dark = AppDarkColors.neutral_1000
            )
        )

        // options is a Pair, so the order of textOne and textTwo fixes which label
        // ToggleSelection.First refers to.
        return RoundedCornersToggleViewData(
            options = textOne to textTwo,
            selectedOption = when (this) {
                EditionToggleSelection.Classic -> ToggleSelection.First
                EditionToggleSelection.DigitalOnly, EditionToggleSelection.Digital -> ToggleSelection.Second
            }
        )
    }
}

/** The archive (date picker) button's label. */
internal val datePickerTextStyle = ResponsiveTextStyle(
    TextStyle(fontSize = FontSize.x100, fontWeight = FontWeight.W700, fontFamily = AppFontFamily.Unbranded.roboto),
)

/** The classic/digital toggle's labels. */
internal val toggleTextStyle = ResponsiveTextStyle(
    TextStyle(fontSize = FontSize.x100, fontWeight = FontWeight.W700, fontFamily = AppFontFamily.Unbranded.roboto),
)

/** The offline header's title, in the brand's primary font. */
internal fun DpgBrand.toLocalHeaderTitleTextStyle() = ResponsiveTextStyle(
    TextStyle(fontSize = FontSize.x200, fontWeight = FontWeight.W700, fontFamily = AppFontFamily.primary(this)),
)

/** The offline header's subtitle, in the brand's primary font. */
internal fun DpgBrand.toLocalHeaderSubtitleTextStyle() = ResponsiveTextStyle(
    TextStyle(fontSize = FontSize.x100, fontFamily = AppFontFamily.primary(this)),
)

/** The offline header's button text: the theme's colour (null) for every brand. */
internal fun DpgBrand.toHeaderButtonTextColor(): ViewDataColor? = null

/** The offline header's button background: the theme's colour (null) for every brand. */
internal fun DpgBrand.toHeaderButtonBackgroundColor(): ViewDataColor? = null
