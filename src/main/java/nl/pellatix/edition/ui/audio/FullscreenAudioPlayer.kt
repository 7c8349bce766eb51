/*
 * Shows a fullscreen audio page while the given controller reports it open, and opens it whenever
 * a show request is broadcast. The controller's open state is mirrored into local Compose state,
 * which decides whether the page is composed; a broadcast calls the controller's open method
 * rather than setting that state directly. Errors from the page become an alert dialog, and an
 * article link closes the player before routing to the article.
 */
package nl.pellatix.edition.ui.audio

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import nl.garnolin.mcdpg.amalia.audio.playback.current.MCDPGCurrentAudioPageController
import nl.garnolin.mcdpg.amalia.audio.playback.current.MCDPGCurrentAudioPage
import nl.garnolin.mcdpg.amalia.model.exception.HumanReadableErrorMessage
import nl.pellatix.edition.entertainment.audio.AmaliaFullscreenAudioPlayerShowBroadcast
import nl.pellatix.edition.entertainment.audio.ArticleUrnParser
import nl.pellatix.edition.navigation.model.ArticleDestination
import nl.pellatix.edition.navigation.model.NavigationEvent

@Composable
fun FullscreenAudioPlayer(
    audioController: MCDPGCurrentAudioPageController,
    onNavigationEvent: (NavigationEvent) -> Unit,
) {
    val context = LocalContext.current
    // Starts false, so nothing is drawn until the controller's open state emits true.
    val showState = remember { mutableStateOf(false) }

    // The constant key starts this collection once, and it is cancelled when the player leaves
    // composition.
    LaunchedEffect(Unit) {
        audioController.isOpenState
            .collect { showState.value = it }
    }

    // Opens the player whenever a show request is broadcast
    LaunchedEffect(Unit) {
        AmaliaFullscreenAudioPlayerShowBroadcast.requestFlow
            .onEach { audioController.open() }
            .collect()
    }

    if (showState.value) {
        // Status bar padding keeps the page's top-start content below the system status bar.
        Box(modifier = Modifier.statusBarsPadding(), contentAlignment = Alignment.TopStart) {
            MCDPGCurrentAudioPage(
                controller = audioController,
                onError = { context.showAlertDialog(it) },
                openPodcastEpisodePage = { },
                openArticlePage = { urn ->
                    ArticleUrnParser.getId(urn)?.let {
                        // The player is closed only when the URN yields an id; otherwise the tap
                        // does nothing and the player stays up.
                        audioController.close()
                        onNavigationEvent(NavigationEvent.Route.Articles(ArticleDestination.Default(it)))
                    }
                },
                openSeriesPage = { },
            )
        }
    }
}

/**
 * The single neutral button has no listener, so tapping it only dismisses the dialog.
 */
fun Context.showAlertDialog(errorMessage: HumanReadableErrorMessage) =
    AlertDialog.Builder(this)
        .setTitle(errorMessage.title)
        .setMessage(errorMessage.message)
        .setNeutralButton(errorMessage.primaryButtonText, null)
        .create()
        .show()
