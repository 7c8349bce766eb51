/*
 * Shows the push banner inside an AnimatedVisibility whose shown state is kept locally, seeded
 * from the visible argument on first composition. Closing hides the banner locally before passing
 * the event to the caller. The confirm callback goes straight to EditionPushBanner, so confirming
 * alone does not hide the banner. The banner's padded background animates toward the theme's
 * backgroundPrimary colour.
 */
package nl.pellatix.edition.feature.edition.header.pushbanner

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

@Composable
internal fun EditionPushBannerView(
    viewData: EditionPushBannerViewData,
    visible: Boolean = false,
    onPushBannerCloseClick: () -> Unit,
    onPushBannerConfirmClick: () -> Unit,
) {
    val transparent = AppTheme.colors.backgroundPrimary
    // The colour animates whenever the theme's backgroundPrimary changes, for example on a
    // light/dark switch, instead of jumping.
    val animatedBackground by animateColorAsState(
        targetValue = transparent,
        label = "alpha"
    )
    // remember has no key, so a later change of the visible argument does not reset this state;
    // only the close handler below changes it.
    var pushBannerVisible by remember {
        mutableStateOf(visible)
    }
    val modifier = Modifier
        .padding(horizontal = Spacing.x200)
        .padding(top = Spacing.x200)
        .background(animatedBackground)

    AnimatedVisibility(visible = pushBannerVisible, modifier = modifier) {
        // Keyed on the caller's callback so a new callback gives a fresh wrapper. The wrapper
        // hides the banner first, then notifies the caller.
        val pushBannerCloseClick = remember(onPushBannerCloseClick) {
            {
                pushBannerVisible = false
                onPushBannerCloseClick.invoke()
            }
        }

        EditionPushBanner(
            viewData,
            pushBannerCloseClick,
            onPushBannerConfirmClick
        )
    }
}
