/*
 * Shows a loaded advertisement in Compose: AdvertisementContainer requests the load, collects the
 * state kept under the ad's cacheId and, while it is Shown, passes the cached platform view to
 * Advertisement, which places it between two dividers.
 */
package nl.pellatix.edition.advertisement.presentation

import android.view.ViewGroup

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import nl.pellatix.edition.advertisement.domain.model.Advertisement
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

@Composable
fun AdvertisementContainer(
    advertisement: Advertisement,
    model: AdvertisementViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // Runs on every recomposition, so repeated loads of one advertisement must be harmless.
    model.loadAdvertisement(context, lifecycleOwner, advertisement)

    val viewState by model.getAdViewState(advertisement.cacheId).collectAsStateWithLifecycle()

    // During the exit animation the state is already Hidden or null, so the when below draws
    // nothing.
    AnimatedVisibility(viewState is AdvertisementViewState.Shown) {
        when (val currentState = viewState) {
            is AdvertisementViewState.Shown -> {
                // The weakly held view may be cleared or collected, or not be a ViewGroup; then
                // nothing is drawn.
                val view = currentState.view.get() as? ViewGroup ?: return@AnimatedVisibility
                Advertisement(view)
            }

            AdvertisementViewState.Hidden, null -> {
                /* No-op */
            }
        }
    }
}

@Composable
fun Advertisement(view: ViewGroup) {
    Column(
        modifier = Modifier.padding(bottom = Spacing.x200),
        verticalArrangement = Arrangement.spacedBy(Spacing.x200),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        HorizontalDivider(color = AppTheme.colors.dividerPrimary)

        // The factory returns the cached instance rather than a new view, and Android rejects
        // adding a view that still has a parent.
        AndroidView(
            factory = {
                // Detach the cached view from a previous parent before reusing it
                (view.parent as? ViewGroup)?.removeView(view)
                view
            }
        )

        HorizontalDivider(color = AppTheme.colors.dividerPrimary)
    }
}
