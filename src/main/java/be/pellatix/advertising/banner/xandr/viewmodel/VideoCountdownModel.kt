/*
 * Shows a fading countdown of the video's remaining time. ComposedView watches the video state's
 * time and playback flags, works out from the model's showOn rule whether to hide the timer, and
 * formats the clock text. CountdownTimer draws that text through a TextViewModel with the model's
 * optional height and width. formatToDigitalClock turns milliseconds into the clock string.
 */
package be.pellatix.advertising.banner.xandr.viewmodel

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import be.pellatix.advertising.video.ima.VideoState

import java.util.concurrent.TimeUnit

class VideoCountdownModel(
    val nativeAdModel: NativeAdModel.VideoCountdown,
    val videoState: VideoState
) : NativeAdViewModel() {
    @Composable
    override fun ComposedView(modifier: Modifier) {
        // Each remember keeps the same state object across recompositions, so reading it inside
        // derivedStateOf below tracks its changes.
        val remainingTime by remember {
            videoState.remainingTime
        }
        val paused by remember {
            videoState.paused
        }
        val interacted by remember {
            videoState.interacted
        }
        val ended by remember {
            videoState.ended
        }
        val inAd by remember {
            videoState.inAd
        }
        val error by remember {
            videoState.error
        }
        // The hidden value is recomputed only when one of the five flags read here changes; showOn
        // is captured at first composition.
        val hidden by remember {
            derivedStateOf {
                nativeAdModel.showOn.isHidden(
                    paused,
                    interacted,
                    ended,
                    inAd,
                    error,
                )
            }
        }
        // Reformats whenever remainingTime changes, giving a new string roughly once per second.
        val countdownText by remember {
            derivedStateOf {
                formatToDigitalClock(remainingTime)
            }
        }
        AnimatedVisibility(
            visible = !hidden,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            CountdownTimer(modifier, countdownText)
        }
    }

    @Composable
    fun CountdownTimer(modifier: Modifier, text: String) {
        val model = TextViewModel(
            nativeAdModel,
            text = text
        )
        // Height is set only when both size and its height are non-null; otherwise an empty
        // Modifier leaves the text's own height.
        val sizeModifier = nativeAdModel.size?.let {
            it.height?.let { height ->
                Modifier.height(
                    height.toDouble().dp
                )
            }
        } ?: Modifier
        val imageModifier = nativeAdModel.size?.let {
            it.width?.let { width ->
                Modifier.width(
                    width.toDouble().dp
                )
            }
        } ?: Modifier

        // The caller's modifier comes first, then the height, then the width.
        model.ComposedView(
            modifier = modifier then sizeModifier then imageModifier
        )
    }

    /**
     * Example: 3,725,000 ms gives "1:02:05", 65,000 gives "01:05", and 5,000 gives "00:05". Hours
     * wrap at 24, so 25 hours shows "1:00:00". An input of -1,500 ms gives -1 second and returns
     * an empty string.
     */
    fun formatToDigitalClock(milliseconds: Long): String {
        val hours = TimeUnit.MILLISECONDS.toHours(milliseconds).toInt() % 24
        val minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds).toInt() % 60
        val seconds = TimeUnit.MILLISECONDS.toSeconds(milliseconds).toInt() % 60
        return when {
            hours > 0 -> String.format("%d:%02d:%02d", hours, minutes, seconds)
            minutes > 0 -> String.format("%02d:%02d", minutes, seconds)
            seconds >= 0 -> String.format("00:%02d", seconds)
            else -> ""
        }
    }
}
