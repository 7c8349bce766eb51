package nl.pellatix.edition.feature.edition.edition.mapper

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.domaindata.edition.domain.model.EditionToggleSelection
import nl.pellatix.edition.feature.edition.R
import nl.pellatix.edition.feature.edition.edition.stringValueOf
import nl.pellatix.edition.feature.edition.edition.model.EditionHeaderViewData
import nl.pellatix.edition.feature.edition.edition.model.EditionScreenViewState
import nl.pellatix.edition.ui.components.error.ErrorViewData
import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.toggle.RoundedCornersToggleViewData
import nl.pellatix.edition.ui.components.toggle.ToggleSelection
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.ResourceString
import nl.pellatix.edition.viewdata.ViewDataString
import javax.inject.Inject

class EditionViewDataMapper @Inject constructor(
    private val brand: DpgBrand
) {
    /**
     * Offline wins: when isOffline is true, doesClassicPaperExist and toggleSelection are ignored,
     * and the offline header plus a retry error are shown.
     */
    operator fun invoke(
        doesClassicPaperExist: Boolean,
        isOffline: Boolean,
        toggleSelection: EditionToggleSelection
    ): EditionScreenViewState =
        if (isOffline) {
            // The offline header is built without a selection, so it carries the OfflineHeader
            // default, Classic.
            EditionScreenViewState.Content.OfflineScreenViewData(
                headerViewData = createOfflineHeaderViewData(),
                noConnexionErrorViewData = ErrorViewData(
                    message = ResourceString(R.string.PaperLandingPage_classicPaper_toast_noInternetAvailableText),
                    buttonLabel = ResourceString(R.string.Android_snackbar_error_retryButton)
                )
            )
        } else {
            EditionScreenViewState.Content.OnlineScreenViewData(
                headerViewData = createLiveHeaderViewData(toggleSelection),
                doesClassicPaperExist = doesClassicPaperExist
            )
        }

    /**
     * The raw selection is kept next to its toggle view data because the toggle is null for
     * DigitalOnly and cannot report the selection on its own.
     */
    fun createLiveHeaderViewData(selection: EditionToggleSelection) =
        EditionHeaderViewData.OnlineHeader(
            datePickerButtonText = stringValueOf(R.string.PaperLandingPage_archiveButton_title, stylingOptions = ViewDataString.StylingOptions.Uppercase),
            datePickerButtonTextStyle = datePickerTextStyle,
            toggleViewData = selection.toToggleViewData(),
            toggleSelection = selection
        )

    /**
     * Title and subtitle take neutral_1000 from the light and dark palettes; button colours come
     * from the brand, and the background may be null.
     */
    fun createOfflineHeaderViewData() =
        EditionHeaderViewData.OfflineHeader(
            title = StyleableViewDataString(
                string = stringValueOf(R.string.PaperLandingPage_classicPaper_errorView_title),
                textStyle = brand.toLocalHeaderTitleTextStyle(),
                color = RawColor(
                    lightModeColor = AppLightColors.neutral_1000,
                    darkModeColor = AppDarkColors.neutral_1000
                )
            ),
            subtitle = StyleableViewDataString(
                string = stringValueOf(R.string.PaperLandingPage_classicPaper_errorView_subtitle),
                textStyle = brand.toLocalHeaderSubtitleTextStyle(),
                color = RawColor(
                    lightModeColor = AppLightColors.neutral_1000,
                    darkModeColor = AppDarkColors.neutral_1000
                )
            ),
            buttonText = StyleableViewDataString(
                string = stringValueOf(R.string.PaperLandingPage_classicPaper_errorView_buttonTitle),
                textStyle = brand.toButtonTextStyle(),
                color = brand.toHeaderButtonTextColor()
            ),
            buttonBackgroundColor = brand.toHeaderButtonBackgroundColor()
        )

    fun EditionToggleSelection.toToggleViewData(): RoundedCornersToggleViewData? {
        // DigitalOnly gets no toggle at all, so callers must handle null.
        if (this == EditionToggleSelection.DigitalOnly) {
            return null
        }

        // Label order must match the selection mapping below: first is the classic label, second
        // the digital label.
        val textOne = StyleableViewDataString(
            string = stringValueOf(R.string.PaperLandingPage_classicPaper_toggle_title, stylingOptions = ViewDataString.StylingOptions.Uppercase),
            textStyle = toggleTextStyle,
            color = RawColor(
                lightModeColor = AppLightColors.neutral_1000,
                darkModeColor = AppDarkColors.neutral_1000
            )
        )
        val textTwo = StyleableViewDataString(
            string = stringValueOf(R.string.PaperLandingPage_digitalPaper_toggle_title, stylingOptions = ViewDataString.StylingOptions.Uppercase),
            textStyle = toggleTextStyle,
            color = RawColor(
                lightModeColor = AppLightColors.neutral_1000,
                darkModeColor = AppDarkColors.neutral_1000
            )
        )

        return RoundedCornersToggleViewData(
            labels = textOne to textTwo,
            selection = when (this) {
                EditionToggleSelection.Classic -> ToggleSelection.First
                // DigitalOnly never reaches here after the early return; it is listed only so the
                // when stays exhaustive.
                EditionToggleSelection.DigitalOnly, EditionToggleSelection.Digital -> ToggleSelection.Second
            }
        )
    }
}
