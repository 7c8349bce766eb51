/*
 * Shows a loading indicator while the view model runs the privacy wall load for the given context,
 * and reports the page view through the tracking handler. Once that load returns, the close
 * callback is called.
 */
package nl.pellatix.feature.component.privacy.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import nl.pellatix.common.extensions.findActivity
import nl.pellatix.edition.feature.component.tracking.legacy.PageViewType
import nl.pellatix.edition.feature.component.tracking.utils.ScreenViewTrackingHandler
import nl.pellatix.ui.widget.genericviews.GenericViews

@Composable
fun PrivacyWallScreen(
  context: PrivacyWallScreenContext,
  onPrivacyWallClosed: () -> Unit,
) {
  val localContext = LocalContext.current

  // Keyed by the context name, so each context gets its own view model instance, built through the
  // assisted factory.
  val viewModel =
    hiltViewModel<PrivacyWallViewModel, PrivacyWallViewModel.Factory>(
      key = context.name,
    ) { factory -> factory.create(context) }

  GenericViews.LoadingState()

  ScreenViewTrackingHandler(
    pageType = PageViewType.Privacy,
    trackScreenView = { it?.let(viewModel::trackScreenView) },
  )

  // Runs once while the screen stays composed. onPrivacyWallClosed runs after the suspending load
  // finishes, and it also runs if no activity is found.
  LaunchedEffect(Unit) {
    localContext.findActivity()?.let { viewModel.loadPrivacyWall(it) }
    onPrivacyWallClosed()
  }
}
