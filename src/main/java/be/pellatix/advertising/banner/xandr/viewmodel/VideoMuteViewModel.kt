/*
 * Renders a video ad's mute toggle as a Compose button that flips the shared VideoState between
 * muted and unmuted and shows the icon for the current state. Its visibility comes from the
 * model's showOn setting combined with VideoState's playback flags, fading in and out as they
 * change. Padding, optional size and both icons come from the NativeAdModel.VideoMute passed in.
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
import be.pellatix.advertising.video.ima.VideoState
import be.pellatix.advertising.xandr.R

/**
 * Holds the ad's configuration and the VideoState it shares with the player; testTag is attached
 * to the button so UI tests can find it.
 */
internal class VideoMuteViewModel(
    private val nativeAdModel: NativeAdModel.VideoMute,
    private val videoState: VideoState,
    private val testTag: String,
) : NativeAdViewModel() {
    @Composable
    override fun ComposedView(modifier: Modifier) {
        // Each delegated read subscribes this composable to that VideoState value, so changes from
        // the player trigger recomposition.
        val muted by remember { videoState.muted }
        val paused by remember { videoState.paused }
        val interacted by remember { videoState.interacted }
        val ended by remember { videoState.ended }
        val inAd by remember { videoState.inAd }
        val error by remember { videoState.error }
        // Hidden state follows the playback state configured in showOn; muted does not affect it
        val hidden by remember {
            // The flags read inside this lambda are tracked, so hidden is recomputed when any of
            // them changes, but readers recompose only when the Boolean result actually flips.
            derivedStateOf {
                isHidden(
                    nativeAdModel.showOn,
                    paused,
                    interacted,
                    ended,
                    inAd,
                    error
                )
            }
        }

        // When hidden becomes true, the button fades out and then leaves the composition.
        AnimatedVisibility(visible = !hidden, enter = fadeIn(), exit = fadeOut()) {
            MaterialTheme {
                // The container colour is transparent and contentPadding is zero, so only the icon
                // is visible and it can fill the whole button.
                Button(
                    onClick = { if (muted) videoState.unmute() else videoState.mute() },
                    modifier = modifier
                        .padding(
                            start = nativeAdModel.padding.left.dp,
                            top = nativeAdModel.padding.top.dp,
                            end = nativeAdModel.padding.right.dp,
                            bottom = nativeAdModel.padding.bottom.dp
                        )
                        .then(
                            nativeAdModel.size?.height?.let {
                                // A size dimension is applied only when both size and that
                                // dimension are set, so a height of 40 gives 40.dp; otherwise the
                                // button keeps its default height.
                                Modifier.height(it.toDouble().dp)
                            } ?: Modifier
                        )
                        .then(
                            nativeAdModel.size?.width?.let { Modifier.width(it.toDouble().dp) } ?: Modifier
                        )
                        .testTag(testTag),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.transparent.buildColor()
                    ),
                    contentPadding = PaddingValues(0.dp),
                ) {
                    // The painter switches with muted, so the icon changes once VideoState updates
                    // muted after a tap. The matching bundled drawable is passed to buildSvgIcon
                    // for each state.
                    Image(
                        painter = if (muted) nativeAdModel.muteIcon.buildSvgIcon(R.drawable.mute_icon) else nativeAdModel.unmuteIcon.buildSvgIcon(
                            R.drawable.unmute_icon
                        ),
                        contentDescription = "Mute/Unmute button",
                        modifier = modifier
                            .fillMaxSize()
                            .padding(0.dp)
                    )
                }
            }
        }
    }
}
