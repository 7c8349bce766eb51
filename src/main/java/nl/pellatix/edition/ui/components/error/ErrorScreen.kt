/*
 * Shows an error as a full-size centred box that holds an optional illustration, a snackbar, or
 * both, depending on the chosen behaviour. Full shows both on the theme's primary background.
 * Image shows only the illustration on that background. Snackbar shows only the snackbar, and the
 * box itself paints no background.
 */
package nl.pellatix.edition.ui.components.error

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.ui.components.modifier.conditional
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.viewdata.resources

@Composable
fun ErrorScreen(
    modifier: Modifier = Modifier,
    behaviour: ErrorScreenBehaviour = ErrorScreenBehaviour.Full,
    duration: SnackbarDuration = SnackbarDuration.Indefinite,
    viewData: ErrorViewData,
    state: SnackbarHostState = remember { SnackbarHostState() },
    onDismiss: (() -> Unit)? = null,
) {
    Box(modifier = modifier
        .fillMaxSize()
        .conditional(behaviour in listOf(ErrorScreenBehaviour.Full, ErrorScreenBehaviour.Image)) { background(AppTheme.colors.backgroundPrimary) },
        contentAlignment = Alignment.Center)
    {

        if (behaviour in listOf(ErrorScreenBehaviour.Full, ErrorScreenBehaviour.Image)) {
            // A null illustration draws no image, even in Full or Image mode; the resolved message
            // text doubles as its content description.
            viewData.illustration?.let {
                Image(
                    painter = painterResource(id = it),
                    modifier = Modifier
                        .restrictedContentWidth(false)
                        .padding(50.dp),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Fit,
                    contentDescription = viewData.message(resources())
                )
            }
        }
        // Duration, host state and dismiss callback are passed through unchanged to ErrorSnackBar.
        if (behaviour in listOf(ErrorScreenBehaviour.Full, ErrorScreenBehaviour.Snackbar)) {
            ErrorSnackBar(viewData, duration, state, onDismiss)
        }
    }
}
