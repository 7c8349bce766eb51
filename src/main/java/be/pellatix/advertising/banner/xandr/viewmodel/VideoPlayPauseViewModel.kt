/*
 * Renders a play/pause toggle button for a native video ad, driven by the observable flags in
 * VideoState. The flags feed a derived hidden value that fades the button in and out. The same
 * "playing" test (not paused and not ended) chooses both the click action and the icon, so the
 * button always offers the action opposite to the current state. The ad model sets its padding and
 * optional size.
 */
package be.pellatix.advertising.banner.xandr.viewmodel

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import be.pellatix.advertising.banner.xandr.model.Color
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import be.pellatix.advertising.xandr.R
import be.pellatix.advertising.video.ima.VideoState

/**
 * Holds the button's ad model, the shared player state it both reads and controls, and the tag put
 * on the button for UI tests.
 */
internal class VideoPlayPauseViewModel(
    private val nativeAdModel: NativeAdModel.VideoPlayPause,
    private val videoState: VideoState,
    private val testTag: String,
) : NativeAdViewModel() {

    @Composable
    override fun ComposedView(modifier: Modifier) {
        // Each remember keeps the State object itself, and the by delegate reads its value, so a
        // change in any flag recomposes this view.
        val paused by remember { videoState.paused }
        val interacted by remember { videoState.interacted }
        val ended by remember { videoState.ended }
        val inAd by remember { videoState.inAd }
        val error by remember { videoState.error }
        // The delegated flags are read inside derivedStateOf, so it tracks them and recomputes the
        // hidden value whenever any of the five changes.
        val isHidden = remember {
            derivedStateOf { isHidden(nativeAdModel.showOn, paused, interacted, ended, inAd, error) }
        }

        AnimatedVisibility(
            visible = !isHidden.value,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            MaterialTheme {
                // A transparent container, null elevation and zero content padding leave only the
                // icon visible, filling the whole button.
                val buttonColors = ButtonDefaults.buttonColors(
                    containerColor = buildColor(
                        Color.transparent
                    ),
                )
                val buttonContentPadding = PaddingValues(0.dp)

                // Each padding side is converted to dp. Height and width are applied only when
                // both size and that dimension are non-null; otherwise an empty Modifier keeps the
                // button's default size.
                Button(
                    modifier = modifier
                        .padding(
                            start = nativeAdModel.padding.left.toFloat().dp,
                            top = nativeAdModel.padding.top.toFloat().dp,
                            end = nativeAdModel.padding.right.toFloat().dp,
                            bottom = nativeAdModel.padding.bottom.toFloat().dp
                        )
                        .then(
                            nativeAdModel.size?.height?.toDouble()?.dp?.let { height ->
                                Modifier
                                    .height(height)
                            } ?: Modifier)
                        .then(
                            nativeAdModel.size?.width?.toDouble()?.dp?.let { width ->
                                Modifier
                                    .width(width)
                            } ?: Modifier)
                        .testTag(testTag),
                    onClick = { if (!paused && !ended) videoState.pause() else videoState.play() },
                    colors = buttonColors,
                    elevation = null,
                    contentPadding = buttonContentPadding
                ) {
                    // For example, paused=false with ended=true does not count as playing, so the
                    // play icon shows and a click calls play(), not pause().
                    val painter = if (!paused && !ended) nativeAdModel.pauseIcon.buildSvgIcon(R.drawable.pause_icon) else nativeAdModel.playIcon.buildSvgIcon(R.drawable.play_icon)

                    Image(
                        painter = painter,
                        contentDescription = "Play/Pause button",
                        modifier = Modifier.fillMaxSize()
                            .padding(0.dp)
                    )
                }
            }
        }
    }
}
