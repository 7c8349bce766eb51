/*
 * Shows an information banner whose data comes from the Hilt-provided view model; the screen
 * itself holds no state.
 */
package nl.pellatix.edition.feature.edition.noclassicpaperbanner

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import nl.pellatix.edition.ui.components.banner.InformationBanner

@Composable
fun NoClassicPaperBannerScreen() {
    val viewModel: NoClassicPaperBannerViewModel = hiltViewModel()
    InformationBanner(informationBannerViewData = viewModel.noCnvAvailableInfoBannerMessageViewData)
}
