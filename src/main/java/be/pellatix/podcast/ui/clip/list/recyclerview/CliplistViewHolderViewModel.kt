/*
 * Bindable state for one clip list row: its text, artwork address, clip and click listener, where
 * a click forwards the current clip to that listener.
 */
package be.pellatix.podcast.ui.clip.list.recyclerview

import android.view.View

import androidx.databinding.BaseObservable

import be.pellatix.podcast.model.Clip

class CliplistViewHolderViewModel : BaseObservable() {

    var title: String? = null
        private set
    var subTitle: String? = null
        private set
    var artworkUrl: String? = null
        private set

    var clip: Clip? = null
        private set
    var listener: CliplistViewHolder.OnItemClickListener? = null
        private set

    /**
     * A new listener is built on each read and looks up clip and listener only at click time, so a
     * null listener makes the click do nothing.
     */
    val onItemClickListener: View.OnClickListener
        get() = View.OnClickListener { listener?.onItemClick(clip) }
}
