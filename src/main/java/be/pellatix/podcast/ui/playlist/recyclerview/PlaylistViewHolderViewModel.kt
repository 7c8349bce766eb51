/*
 * Row model that exposes one ClipMediaData's title, subtitle, artwork URI and playback resource to
 * data binding. Both click listeners pass that same item to the shared listener.
 */
package be.pellatix.podcast.ui.playlist.recyclerview

import android.view.View

import androidx.databinding.BaseObservable

import be.pellatix.podcast.ui.base.ClipMediaData

class PlaylistViewHolderViewModel(private val clipMediaData: ClipMediaData, val listener: (ClipMediaData) -> Unit) : BaseObservable() {
    val title = clipMediaData.title
    val subTitle = clipMediaData.subTitle
    val artworkUrl = clipMediaData.artUri

    var playbackRes = clipMediaData.playbackRes
        set(value) {
            field = value
            notifyChange()
        }

    /**
     * Fixed at construction from the item's playbackRes, so 0 gives GONE. Later playbackRes
     * changes do not alter it.
     */
    val controlsVibility = if (clipMediaData.playbackRes > 0) View.VISIBLE else View.GONE
    val onControlClickListener = View.OnClickListener {
        listener.invoke(clipMediaData)
    }
    val onItemClickListener: View.OnClickListener
        get() = View.OnClickListener {
            listener.invoke(clipMediaData)
        }
}
