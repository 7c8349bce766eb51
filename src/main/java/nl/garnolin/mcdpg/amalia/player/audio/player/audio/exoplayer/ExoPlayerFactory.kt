/*
 * Builds ExoPlayer instances for audio playback from injected parts. The media source factory,
 * looper and track selector are shared by every player, while each player gets a new load control
 * from the factory.
 */
package nl.garnolin.mcdpg.amalia.player.audio.player.audio.exoplayer

import android.content.Context
import android.os.Looper
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.trackselection.TrackSelector
import kotlin.time.Duration.Companion.seconds

internal class ExoPlayerFactory(
    private val mediaSourceFactory: MediaSource.Factory,
    private val loadControlFactory: LoadControlFactory,
    private val looper: Looper,
    private val trackSelector: TrackSelector
) {

    fun createAudio(context: Context): ExoPlayer =
        ExoPlayer
            .Builder(context)
            .setMediaSourceFactory(mediaSourceFactory)
            .setLooper(looper)
            .setTrackSelector(trackSelector)
            .setLoadControl(loadControlFactory.create())
            .setAudioAttributes(
                AudioAttributes
                    .Builder()
                    .setUsage(C.USAGE_MEDIA)
                    .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
                    .build(),
                true
            )
            .setSeekForwardIncrementMs(30.seconds.inWholeMilliseconds)
            .setSeekBackIncrementMs(10.seconds.inWholeMilliseconds)
            .build()
}
