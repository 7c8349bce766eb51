/*
 * Shows a clickout as a button that opens its URL with a TwaLauncher, then reports the click and
 * pauses playback. The launcher is kept for as long as the Context stays the same and is destroyed
 * when the composable leaves. A click runs in a set order: launch the link, notify the controller,
 * then pause.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.component

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.google.androidbrowserhelper.trusted.TwaLauncher
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoClickout
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerInteraction
import nl.garnolin.mcdpg.amalia.util.platform.ext.toUriOrNull
import nl.garnolin.mcdpg.amalia.video.ui.common.controller.VideoController

@Composable
internal fun VideoClickOut(
    clickout: AmaliaVideoClickout,
    controller: VideoController,
    modifier: Modifier = Modifier,
) {
    fun openClickout(
        launcher: TwaLauncher,
        controller: VideoController,
        clickout: AmaliaVideoClickout
    ) {
        // If the URL gives no Uri, this returns before launching, so no interaction is reported
        // and the video keeps playing.
        val uri = clickout.url.toUriOrNull() ?: return
        launcher.launch(uri)
        controller.notifyInteraction(AmaliaVideoPlayerInteraction.ClickoutClicked(clickout))
        controller.pause()
    }

    val context = LocalContext.current
    val launcher = remember(context) { TwaLauncher(context) }
    // Keyed on the launcher, so the old launcher is destroyed when a new Context gives a new one,
    // and also on leaving composition.
    DisposableEffect(launcher) {
        onDispose { launcher.destroy() }
    }
    VideoActionButton(
        onClick = { openClickout(launcher, controller, clickout) },
        modifier = modifier
    ) {
        Text(text = clickout.title)
    }
}
