/*
 * Tracks, per context hash code, which video media ids want the screen kept awake. add records an
 * id and sets the keep-screen-on flag on the context's activity window. remove drops the id and
 * clears that flag once the context has no ids left.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.screen

import android.content.Context
import android.view.WindowManager
import java.util.concurrent.ConcurrentHashMap
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoMediaId
import nl.garnolin.mcdpg.amalia.util.platform.ext.activity

internal class ScreenOnHolder {

    // Ids of the videos keeping the screen on, keyed by the hash code of their context
    private val videos: ConcurrentHashMap<Int, MutableSet<AmaliaVideoMediaId>> = ConcurrentHashMap()

    fun add(context: Context, videoId: AmaliaVideoMediaId) {
        val key = context.hashCode()
        // If another thread stored a set for this key first, putIfAbsent returns that set, so both
        // callers add to the same set and neither id is lost.
        val set = videos[key] ?: run {
            val value = mutableSetOf<AmaliaVideoMediaId>()
            videos.putIfAbsent(key, value) ?: value
        }
        set.add(videoId)
        setScreenOn(context)
    }

    fun remove(context: Context, videoId: AmaliaVideoMediaId) {
        val key = context.hashCode()
        val set = videos[key]
        set?.remove(videoId)
        // A context with no set (remove without a prior add) still clears the flag.
        if (set == null || set.isEmpty()) {
            videos.remove(key)
            clearScreenOn(context)
        }
    }

    private fun setScreenOn(context: Context) {
        context.activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun clearScreenOn(context: Context) {
        context.activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
