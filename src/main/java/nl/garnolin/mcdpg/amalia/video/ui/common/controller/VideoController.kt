/*
 * Declares the commands and observable VideoState that video UI components use to drive playback,
 * seeking, volume, controls visibility and track selection.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.controller

import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerInteraction
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoTrack

internal interface VideoController {
    val state: VideoState

    fun togglePlay()
    fun pause()
    fun seekForward()
    fun seekBackward()
    fun seek(fraction: Float)
    fun seekFinished()
    fun toggleVolume()
    /**
     * By default, showing the controls this way lets them hide automatically after a delay.
     */
    fun toggleInterface(autoHide: Boolean = true)
    fun showSubtitlesPicker(tracks: List<AmaliaVideoTrack>)
    fun showQualityPicker(tracks: List<AmaliaVideoTrack>)
    fun selectTrack(track: AmaliaVideoTrack)
    fun selectAdaptiveQuality()
    fun disableSubtitleTrack()
    fun hideTrackPicker()
    fun notifyInteraction(interaction: AmaliaVideoPlayerInteraction)
}
