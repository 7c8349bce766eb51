/*
 * Shows one feed ad slot by driving an AdvertisementViewModel: the entry composable reacts to the
 * shared flags in FeedAdvertisementRefreshState, the middle one asks the view model to load the ad
 * and watches that slot's state, and the last one places the returned Android view between
 * optional dividers. Because the flags are snapshot state, setting them recomposes every teaser
 * that reads them.
 */
package nl.pellatix.edition.feed.ui.view.teasers

import android.view.ViewGroup
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import nl.pellatix.edition.advertisement.domain.model.Advertisement
import nl.pellatix.edition.advertisement.presentation.AdvertisementViewModel
import nl.pellatix.edition.advertisement.presentation.AdvertisementViewState
import nl.pellatix.edition.feature.feed.R
import nl.pellatix.edition.ui.components.divider.BrandedDivider
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.ui.compose.LegacyAppTheme

@Composable
fun AdTeaserComposeView(
    slotName: String,
    config: String,
    hasDivider: Boolean,
    model: AdvertisementViewModel = hiltViewModel()
) {
    val clearTrigger = FeedAdvertisementRefreshState.clearAdvertisementsTrigger
    // Keying on the flag runs this block again only when its value changes; the cache is cleared
    // once and the flag is set back to false, so a later true triggers it again.
    key(clearTrigger) {
        if (clearTrigger) {
            model.clearCachedAdvertisements()
            FeedAdvertisementRefreshState.clearAdvertisementsTrigger = false
        }
    }

    // When feedResumeCount changes, the ad subtree is discarded and built anew, so its
    // LaunchedEffect restarts and the ad is requested again.
    key(FeedAdvertisementRefreshState.feedResumeCount) {
        Advertisement(
            slotName = slotName,
            config = config,
            hasDivider = hasDivider,
            viewModel = model
        )
    }
}

@Composable
fun Advertisement(
    slotName: String,
    config: String,
    hasDivider: Boolean,
    viewModel: AdvertisementViewModel
) {
    // The slot name doubles as the cache id, so teasers with the same slot name share one view
    // state.
    val advertisement = Advertisement(
        slotName = slotName,
        cacheId = slotName,
        configJson = config,
        screenContext = Advertisement.ScreenContext.Home
    )
    val context = LocalContext.current

    val owner = LocalLifecycleOwner.current
    val uiState = viewModel.getAdViewState(advertisement.cacheId).collectAsStateWithLifecycle()
    // The load runs when this composable enters composition and again if the cache id changes, not
    // on every recomposition.
    LaunchedEffect(advertisement.cacheId) {
        viewModel.loadAdvertisement(context, owner, advertisement)
    }
    // Only Shown counts as visible, so a change to Hidden animates the ad out.
    AnimatedVisibility(
        visible = uiState.value is AdvertisementViewState.Shown,
    ) {
        when (val state = uiState.value) {
            is AdvertisementViewState.Shown -> {
                (state.view.get())?.let {
                    // If get() returns null, nothing is drawn even though the container is
                    // visible.
                    Advertisement(view = it, hasDivider = hasDivider)
                }
            }
            AdvertisementViewState.Hidden, null -> { }
        }
    }
}

@Composable
fun Advertisement(
    view: ViewGroup,
    hasDivider: Boolean,
) {
    val dimensions = AppTheme.dimensions
    var modifier = Modifier.padding(
        horizontal = dimensions.teaserDividerHorizontalPadding[AppTheme.size]
    )
    val description = stringResource(R.string.Advertisement_contentDescription)
    Column(
        modifier = Modifier.semantics(mergeDescendants = true) {
            contentDescription = description
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (hasDivider) {
            // The top padding is stored in the shared modifier, so the bottom divider below
            // inherits it too.
            if (dimensions.teaserContainerVerticalPadding[AppTheme.size] == 8.dp) {
                modifier = modifier.padding(top = 8.dp)
            }
            BrandedDivider(
                color = LegacyAppTheme.colors.dividerColor,
                modifier = modifier,
                thickness = 1.dp
            )
        }
        // Android throws if a view that still has a parent is added to another one, which is why
        // the factory detaches it first; the minimum height reserves 150dp for the ad.
        AndroidView(
            factory = {
                // Detach the view from a previous parent before reusing it
                (view.parent as? ViewGroup)?.removeView(view)
                view
            },
            modifier = Modifier
                .padding(
                    horizontal = dimensions.advertisementContainerHorizontalPadding[AppTheme.size],
                    vertical = dimensions.advertisementContainerVerticalPadding[AppTheme.size]
                )
                .fillMaxWidth()
                .heightIn(min = 150.dp)

        )
        // The bottom divider is drawn only when the theme's divider thickness for this size is
        // exactly 0dp; any other value draws nothing here.
        when (dimensions.teaserDividerThickness[AppTheme.size]) {
            0.dp -> BrandedDivider(
                color = LegacyAppTheme.colors.dividerColor,
                modifier = modifier.padding(bottom = 8.dp),
                thickness = 1.dp
            )
        }
    }
}
