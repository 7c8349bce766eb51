/*
 * Turns feed and load-more errors into a retry snackbar and, when the feed has no earlier content,
 * a full-size error illustration. FeedErrorManager checks both states on its own and maps each
 * ErrorViewData to NoInternet or Unknown. FeedError then picks the matching text and icon. Both
 * errors share one SnackbarHostState.
 */
package nl.pellatix.edition.feed.ui.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.feed.R
import nl.pellatix.edition.feed.ui.FeedMoreButtonState
import nl.pellatix.edition.feed.ui.FeedState
import nl.pellatix.edition.feed.ui.FeedStateError
import nl.pellatix.edition.ui.components.error.ErrorViewData

@Composable
fun FeedErrorManager(
    feedState: FeedState,
    moreButtonState: FeedMoreButtonState,
    snackbarHostState: SnackbarHostState
) {
    // The image is shown only when there is no last valid state. Otherwise the snackbar alone
    // reports the error.
    if (feedState is FeedState.Error) FeedError(feedState.error.toFeedStateError(), snackbarHostState, feedState.lastValidState == null)
    // A load-more failure only gets the snackbar, never the image.
    if (moreButtonState is FeedMoreButtonState.Error) FeedError(moreButtonState.error.toFeedStateError(), snackbarHostState, false)
}

// The feed states carry an ErrorViewData now; its no-connection illustration marks the no-internet error.
private fun ErrorViewData.toFeedStateError(): FeedStateError =
    if (illustration == R.drawable.error_no_connection_icon) FeedStateError.NoInternet else FeedStateError.Unknown

@Composable
private fun FeedError(
    error: FeedStateError = FeedStateError.Unknown,
    snackbarHostState: SnackbarHostState,
    mustShowImage: Boolean
) {
    val message = if (error == FeedStateError.NoInternet) {
        stringResource(id = R.string.Android_snackbar_error_noConnection)
    } else {
        stringResource(id = R.string.Android_snackbar_error_generic)
    }
    val icon = if (error == FeedStateError.NoInternet) {
        painterResource(id = R.drawable.error_no_connection_icon)
    } else {
        painterResource(id = R.drawable.error_generic_icon)
    }
    val actionLabel = stringResource(id = R.string.Android_snackbar_error_retryButton)

    // Keyed on the host state, this effect runs when FeedError enters composition, not on later
    // recompositions. A changed message alone does not show a new snackbar.
    LaunchedEffect(snackbarHostState) {
        // If a snackbar is already visible, this skips. A feed error and a load-more error at once
        // therefore show only one snackbar. Indefinite keeps it up until it is dismissed or its
        // action is used.
        if (snackbarHostState.currentSnackbarData == null) {
            snackbarHostState.showSnackbar(
                message = message,
                actionLabel = actionLabel,
                duration = SnackbarDuration.Indefinite
            )
        }
    }

    if (mustShowImage) {
        Image(
            painter = icon,
            contentDescription = message,
            modifier = Modifier
                .fillMaxSize()
                .padding(52.dp)
        )
    }
}
