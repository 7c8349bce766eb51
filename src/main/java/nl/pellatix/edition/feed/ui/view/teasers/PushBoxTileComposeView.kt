/*
 * Shows a push box teaser as a feed tile, using a Hilt-provided PushBoxViewModel for both loading
 * and interaction. Nothing is drawn while the view model is disabled or its state has not yet
 * emitted.
 */
package nl.pellatix.edition.feed.ui.view.teasers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import nl.pellatix.edition.feed.ui.view.BrandedDivider
import nl.pellatix.edition.push.ui.box.PushBoxViewModel
import nl.pellatix.edition.push.ui.box.composable.PushBox
import nl.pellatix.pushbox.model.PushBoxUiModel
import nl.pellatix.ui.compose.AppTheme

@Composable
fun PushBoxTileComposeView(pushBoxTeaser: PushBoxUiModel) {
    val viewModel: PushBoxViewModel = hiltViewModel()
    // Returning here also skips the load below, so a disabled view model never loads.
    if (!viewModel.isEnabled) {
        return
    }

    // Keyed on the teaser, so initialLoad runs once per distinct teaser rather than on every
    // recomposition.
    LaunchedEffect(pushBoxTeaser, block = {
        viewModel.initialLoad(pushBoxTeaser)
    })

    // Outside any effect, refresh runs on every recomposition.
    viewModel.refresh(pushBoxTeaser)

    // The null starting value keeps the tile empty until the first emission.
    val pushBoxState by viewModel.pushBoxState.collectAsState(null)

    if (pushBoxState == null) {
        return
    }

    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null or empty list skips the divider.
        if (pushBoxState?.list?.isNotEmpty() == true) {
            BrandedDivider(
                modifier = Modifier.padding(top = 4.dp, bottom = 16.dp),
                color = AppTheme.colors.dividerColor,
                strokeWidth = 1.dp
            )
        }

        PushBox(
            pushBoxLogic = viewModel,
            pushBoxItems = pushBoxState!!
        )
    }
}
