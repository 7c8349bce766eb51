package nl.pellatix.edition.ui.components.snackbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth

/**
 * Container that can be applied in an upper compose layer to make sure that the snackbar is fixed at the
 * bottom center of the screen.
 */
@Composable
fun SnackBarContainer(snackBar: @Composable () -> Unit) {
    // Fills all available space so that BottomCenter alignment pins the snackbar to the bottom
    // edge, wherever this container sits in the layout.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .restrictedContentWidth(false),
        contentAlignment = Alignment.BottomCenter,
    ) {
        snackBar()
    }
}
