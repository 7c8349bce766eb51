/*
 * Exposes the video player view to React Native under the name RNPellatixVideo. React Native
 * creates one MCVideoPlayer per component instance and then calls the @ReactProp setters whenever
 * a prop changes; each setter forwards the value to the matching method on that view. Every setter
 * catches any exception and reports it through the view's onItemError as an Unknown PlayerError,
 * so the exception never propagates back to React Native. The event names registered with
 * JavaScript are read by reflection from the @EventName annotations on RNPellatixVideoEvents, the
 * same annotations RNEventProxy reads when it emits.
 */
package com.pellatix

import android.text.TextUtils
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.common.MapBuilder
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.ViewGroupManager
import com.facebook.react.uimanager.annotations.ReactProp
import com.pellatix.annotations.EventName
import com.pellatix.events.RNPellatixVideoEvents
import com.pellatix.videoplayer.exception.ErrorNames
import com.pellatix.videoplayer.exception.ErrorType
import com.pellatix.videoplayer.exception.PlayerError
import com.pellatix.videoplayer.player.ResizeMode
import kotlin.math.roundToLong

class RNPellatixVideoViewManager : ViewGroupManager<MCVideoPlayer>() {

    override fun getName(): String = "RNPellatixVideo"

    /**
     * A fresh player is created for each component instance, and its props arrive afterwards
     * through the setters below.
     */
    override fun createViewInstance(themedReactContext: ThemedReactContext): MCVideoPlayer {
        return MCVideoPlayer(themedReactContext)
    }

    override fun onDropViewInstance(view: MCVideoPlayer) {
    }

    override fun getExportedCustomDirectEventTypeConstants(): MutableMap<String, Any>? {
        val builder = MapBuilder.builder<String, Any>()
        val methods = RNPellatixVideoEvents::class.java.methods
        methods.forEach { method ->
            method.getAnnotation(EventName::class.java)?.let { annotation ->
                builder.put(annotation.name, MapBuilder.of("registrationName", annotation.name))
            }
        }
        return builder.build()
    }

    /**
     * Values are strings because setResizeMode receives the prop as a String and convertToIntDef
     * parses it with toInt.
     */
    override fun getExportedViewConstants(): MutableMap<String, Any>? {
        return MapBuilder.of(
            "ScaleNone", "0",
            "ScaleAspectFit", "0",
            "ScaleToFill", "3",
            "ScaleAspectFill", "4"
        )
    }

    /**
     * A null map, or a uri that is absent or null, reports NO_SRC_URI_PROVIDED as a ContentError
     * and returns without calling videoView.setSrc. Optional keys fall back when absent: {uri:
     * "x"} gives showNativeAdSkin=false, autoplay=false, muted=false, adTagUrl=null and mcId=null.
     */
    @ReactProp(name = "src")
    fun setSrc(videoView: MCVideoPlayer, src: ReadableMap?) {
        try {
            if (src == null) {
               return videoView.onItemError(
                   PlayerError(
                       ErrorType.ContentError,
                       ErrorNames.ContentError.NO_SRC_URI_PROVIDED,
                       null,
                       null
                   )
               )
            }

            // An absent key and a key explicitly set to null both end up as a null uri and are
            // caught by the check below.
            val uri = if (src.hasKey("uri")) src.getString("uri") else null
            if (uri == null) {
                return videoView.onItemError(
                    PlayerError(
                        ErrorType.ContentError,
                        ErrorNames.ContentError.NO_SRC_URI_PROVIDED,
                        null,
                        null
                    )
                )
            }

            val showNativeAdSkin =
                if (src.hasKey("showNativeAdSkin")) src.getBoolean("showNativeAdSkin") else false
            val adTagUrl = if (src.hasKey("adUri")) src.getString("adUri") else null
            // Because && short-circuits, getBoolean is reached only when the key exists.
            val autoplay = src.hasKey("autoPlay") && src.getBoolean("autoPlay")
            val muted = src.hasKey("muted") && src.getBoolean("muted")
            val mcId = if (src.hasKey("mcId")) src.getString("mcId") else null

            // The muted flag here only travels with the source; the separate muted prop goes
            // through setMutedModifier instead.
            videoView.setSrc(mcId, uri, adTagUrl, autoplay, muted, showNativeAdSkin)

        } catch (exception: Exception) {
            // Anything thrown while reading the map or inside videoView.setSrc is reported as an
            // Unknown error that carries the exception.
            videoView.onItemError(
                PlayerError(
                    ErrorType.Unknown,
                    ErrorNames.Unknown.UNKNOWN,
                    "",
                    exception
                )
            )
        }
    }

    @ReactProp(name = "resizeMode")
    fun setResizeMode(videoView: MCVideoPlayer, resizeModeOrdinalString: String?) {
        try {
            // A missing prop value becomes an empty string, which convertToIntDef maps to 0.
            videoView.setResizeModeModifier(convertToIntDef(resizeModeOrdinalString ?: ""))
        } catch (exception: Exception) {
            videoView.onItemError(
                PlayerError(
                    ErrorType.Unknown,
                    ErrorNames.Unknown.UNKNOWN,
                    "",
                    exception
                )
            )
        }
    }

    /**
     * No defaultBoolean is given, so when JS removes the prop, React Native calls this with false.
     */
    @ReactProp(name = "muted")
    fun setMuted(videoView: MCVideoPlayer, muted: Boolean) {
        try {
            videoView.setMutedModifier(muted)
        } catch (exception: Exception) {
            videoView.onItemError(
                PlayerError(
                    ErrorType.Unknown,
                    ErrorNames.Unknown.UNKNOWN,
                    "",
                    exception
                )
            )
        }
    }

    /**
     * When JS removes the volume prop, React Native calls this with 1.0 rather than 0.
     */
    @ReactProp(name = "volume", defaultFloat = 1.0f)
    fun setVolume(videoView: MCVideoPlayer, volume: Float) {
        try {
            videoView.setVolumeModifier(volume)
        } catch (exception: Exception) {
            videoView.onItemError(
                PlayerError(
                    ErrorType.Unknown,
                    ErrorNames.Unknown.UNKNOWN,
                    "",
                    exception
                )
            )
        }
    }

    @ReactProp(name = "seek")
    fun setSeek(videoView: MCVideoPlayer, seek: Float) {
        // Multiplied by 1000 and rounded to the nearest whole number: 12.3456 becomes 12345.6,
        // which rounds to 12346.
        val duration = seek * 1000f
        try {
            // A NaN seek makes roundToLong throw, and the catch below reports that as an Unknown
            // error.
            videoView.seekTo(duration.roundToLong())
        } catch (exception: Exception) {
            videoView.onItemError(
                PlayerError(
                    ErrorType.Unknown,
                    ErrorNames.Unknown.UNKNOWN,
                    "",
                    exception
                )
            )
        }
    }

    @ReactProp(name = "isPlaying")
    fun setPlaybackState(videoView: MCVideoPlayer, isPlaying: Boolean) {
        try {
            videoView.setPlaybackState(isPlaying)
        } catch (exception: Exception) {
            videoView.onItemError(
                PlayerError(
                    ErrorType.Unknown,
                    ErrorNames.Unknown.UNKNOWN,
                    "",
                    exception
                )
            )
        }
    }

    @ReactProp(name = "isFullscreen")
    fun setFullscreen(videoView: MCVideoPlayer, isFullscreen: Boolean) {
        try {
            videoView.setFullscreen(isFullscreen)
        } catch (exception: Exception) {
            videoView.onItemError(
                PlayerError(
                    ErrorType.Unknown,
                    ErrorNames.Unknown.UNKNOWN,
                    "",
                    exception
                )
            )
        }
    }

    @ReactProp(name = "isPip")
    fun setPip(videoView: MCVideoPlayer, isPip: Boolean) {
        try {
            videoView.setPip(isPip)
        } catch (exception: Exception) {
            videoView.onItemError(
                PlayerError(
                    ErrorType.Unknown,
                    ErrorNames.Unknown.UNKNOWN,
                    "",
                    exception
                )
            )
        }
    }

    /**
     * Parses the ordinal string and maps it through ResizeMode.toResizeMode. An empty string, a
     * non-numeric value such as "abc" (toInt throws NumberFormatException) or any exception from
     * toResizeMode all fall back to 0, so the caller never sees a parse failure.
     */
    private fun convertToIntDef(resizeModeOrdinalString: String): Int {
        try {
            if (!TextUtils.isEmpty(resizeModeOrdinalString)) {
                return ResizeMode.toResizeMode(resizeModeOrdinalString.toInt())
            }
        } catch (ignore: Exception) {
            // ignore exception
        }
        return 0
    }
}
