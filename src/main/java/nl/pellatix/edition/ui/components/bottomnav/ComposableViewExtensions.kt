package nl.pellatix.edition.ui.components.bottomnav

import android.view.View

import androidx.annotation.LayoutRes
import androidx.compose.ui.platform.ComposeView

import nl.pellatix.edition.ui.components.snackbar.SnackBarComposable
import nl.pellatix.edition.ui.compose.setThemedContent

/*
    Functions to set up the Composable bottom bar and snack bar as themed content of a ComposeView.
    Used as a utility.
 */
fun ComposeView.setupBottomBar(
    onItemClickListener: (link: Int, type: BottomBarDestinationType) -> Unit
) = setThemedContent {
    // One callback serves every tab. It receives the link as an Int along with the destination
    // type.
    BottomBarComposableScreen().BottomBar(
        onItemClickListener = onItemClickListener
    )
}

/**
 * The layout must be a layout resource. The two listeners report when the view built from it is
 * created and when it is destroyed.
 */
fun ComposeView.setupSnackBar(
    @LayoutRes wrapperViewLayoutResource: Int,
    onWrapperViewCreatedListener: (view: View) -> Unit,
    onWrapperViewDestroyedListener: () -> Unit
) = setThemedContent {
    SnackBarComposable().SwipeDismissibleSnackBar(
        wrapperViewLayoutResource = wrapperViewLayoutResource,
        onWrapperViewCreatedListener = onWrapperViewCreatedListener,
        onWrapperViewDestroyedListener = onWrapperViewDestroyedListener
    )
}
