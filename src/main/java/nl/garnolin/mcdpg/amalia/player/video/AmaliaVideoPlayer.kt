/*
 * Declares the contract for one video player: its identity through a key and a playable, its state
 * as an observable flow, its tracks and volume, transport commands, a picture-in-picture flag, and
 * how it attaches to views.
 */
package nl.garnolin.mcdpg.amalia.player.video

import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaPlayerVolume
import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerState
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerInteraction
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoTrack
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoTracks
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoViewHolder
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGVideoPlayerKey
import nl.garnolin.mcdpg.amalia.player.video.view.AmaliaVideoViewProvider

public interface AmaliaVideoPlayer {

    public val playerKey: MCDPGVideoPlayerKey

    public val playable: AmaliaVideoPlayable

    public val activeViewHolder: AmaliaVideoViewHolder?

    public val stateFlow: Flow<AmaliaVideoPlayerState>

    public val tracks: AmaliaVideoTracks

    /**
     * The caller reports picture-in-picture changes here, and isInPipMode reads them back.
     */
    public fun notifyPipMode(isInPipMode: Boolean)

    public fun isInPipMode(): Boolean

    public fun play()

    public fun pause()

    public fun stop()

    /**
     * Seeking can go to an absolute position or step forward or backward, and seekStop ends a
     * seek.
     */
    public fun seek(position: Long)

    public fun seekForward()

    public fun seekBackward()

    public fun seekStop()

    /**
     * A track can be selected explicitly, subtitles can be turned off, or quality can be left
     * adaptive.
     */
    public fun disableSubtitleTrack()

    public fun selectTrack(track: AmaliaVideoTrack)

    public fun selectAdaptiveQuality()

    public fun setVolume(volume: AmaliaPlayerVolume)

    public fun notifyInteraction(interaction: AmaliaVideoPlayerInteraction)

    public fun destroy()

    /**
     * Binding takes a provider, but unbinding takes the resulting holder, so callers must keep the
     * holder to detach it.
     */
    public fun bind(viewProvider: AmaliaVideoViewProvider)

    public fun unbind(viewHolder: AmaliaVideoViewHolder)
}
