/*
 * Declares the events the player sends to JavaScript, one bodiless method per event;
 * RNEventProxy.create supplies the implementation at runtime, and RNPellatixVideoViewManager
 * registers each @EventName declared here as a direct event. In each method the @ViewId parameter
 * selects the target view and each @MCParameter names a payload key. For example, onItemStarted(5,
 * info) emits onItemStarted to the view with tag 5 carrying {data: info}. Adding an event only
 * needs a new annotated method. A parameter with neither annotation is left out of the payload.
 */
package com.pellatix.events

import com.pellatix.annotations.EventName
import com.pellatix.annotations.MCParameter
import com.pellatix.annotations.ViewId
import com.pellatix.model.ProductionInfo
import com.pellatix.videoplayer.events.VideoPlayerEventListener
import com.pellatix.videoplayer.exception.PlayerError
import com.pellatix.videoplayer.tracks.TrackSelection

interface RNPellatixVideoEvents {

    /**
     * Each event name here matches its method name, and the view manager uses that same string as
     * the JS registration name.
     */
    @EventName("onItemLoadStarted")
    fun onItemLoadStarted(@ViewId viewId: Int, @MCParameter("data") data: ProductionInfo?)

    @EventName("onItemLoadEnded")
    fun onItemLoadEnded(@ViewId viewId: Int, @MCParameter("data") data: ProductionInfo?)

    @EventName("onItemStarted")
    fun onItemStarted(@ViewId viewId: Int, @MCParameter("data") data: ProductionInfo?)

    @EventName("onItemResume")
    fun onItemResume(@ViewId viewId: Int, @MCParameter("data") data: ProductionInfo?)

    @EventName("onItemPause")
    fun onItemPause(@ViewId viewId: Int, @MCParameter("data") data: ProductionInfo?)

    @EventName("onItemCompleted")
    fun onItemCompleted(@ViewId viewId: Int, @MCParameter("data") data: ProductionInfo?)

    @EventName("onAllAdvertsEnded")
    fun onAllAdvertsEnded(@ViewId viewId: Int, @MCParameter("data") data: ProductionInfo?)

    @EventName("onAdvertClicked")
    fun onAdvertClicked(@ViewId viewId: Int, @MCParameter("data") data: ProductionInfo?)

    @EventName("onAdvertCompleted")
    fun onAdvertCompleted(@ViewId viewId: Int, @MCParameter("data") data: ProductionInfo?)

    @EventName("onAdvertPause")
    fun onAdvertPause(@ViewId viewId: Int, @MCParameter("data") data: ProductionInfo?)

    @EventName("onAdvertResume")
    fun onAdvertResume(@ViewId viewId: Int, @MCParameter("data") data: ProductionInfo?)

    @EventName("onAdvertSkipped")
    fun onAdvertSkipped(@ViewId viewId: Int, @MCParameter("data") data: ProductionInfo?)

    @EventName("onAdvertStarted")
    fun onAdvertStarted(@ViewId viewId: Int, @MCParameter("data") data: ProductionInfo?)

    /**
     * The payload holds two keys, interval and data, in the order the parameters are declared.
     */
    @EventName("onInterval")
    fun onInterval(
        @ViewId viewId: Int,
        @MCParameter("interval") interval: VideoPlayerEventListener.Interval,
        @MCParameter("data") data: ProductionInfo?
    )

    /**
     * The payload carries both error and data, and either may be null.
     */
    @EventName("onItemError")
    fun onItemError(
        @ViewId viewId: Int,
        @MCParameter("error") error: PlayerError?,
        @MCParameter("data") data: ProductionInfo?
    )

    @EventName("onMute")
    fun onMute(@ViewId viewId: Int, @MCParameter("data") data: ProductionInfo?)

    @EventName("onUnMute")
    fun onUnMute(@ViewId viewId: Int, @MCParameter("data") data: ProductionInfo?)

    @EventName("onRequestEnterFullscreen")
    fun onRequestEnterFullscreen(@ViewId viewId: Int, @MCParameter("data") data: ProductionInfo?)

    @EventName("onRequestExitFullscreen")
    fun onRequestExitFullscreen(@ViewId viewId: Int, @MCParameter("data") data: ProductionInfo?)

    /**
     * This and the next two track events send a tracks key instead of data.
     */
    @EventName("onVideoTracksChanged")
    fun onVideoTracksChanged(@ViewId viewId: Int, @MCParameter("tracks") tracks: TrackSelection?)

    @EventName("onAudioTracksChanged")
    fun onAudioTracksChanged(@ViewId viewId: Int, @MCParameter("tracks") tracks: TrackSelection?)

    @EventName("onSubtitlesChanged")
    fun onSubtitlesChanged(@ViewId viewId: Int, @MCParameter("tracks") tracks: TrackSelection?)

    @EventName("onProductionResume")
    fun onProductionResume(@ViewId viewId: Int, @MCParameter("data") data: ProductionInfo?)

    @EventName("onProductionPause")
    fun onProductionPause(@ViewId viewId: Int, @MCParameter("data") data: ProductionInfo?)

    @EventName("onProductionStarted")
    fun onProductionStarted(@ViewId viewId: Int, @MCParameter("data") data: ProductionInfo?)

    @EventName("onProductionCompleted")
    fun onProductionCompleted(@ViewId viewId: Int, @MCParameter("data") data: ProductionInfo?)

    @EventName("onReusePlayer")
    fun onReusePlayer(@ViewId viewId: Int, @MCParameter("data") data: ProductionInfo?)
}
