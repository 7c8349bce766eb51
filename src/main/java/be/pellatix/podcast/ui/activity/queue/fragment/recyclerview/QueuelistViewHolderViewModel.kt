/*
 * Exposes a queue item's title, description and icon URI as strings for the row layout. It also
 * gives a click listener that hands the same item back.
 */
package be.pellatix.podcast.ui.activity.queue.fragment.recyclerview

import android.support.v4.media.session.MediaSessionCompat
import android.view.View
import androidx.databinding.BaseObservable

class QueuelistViewHolderViewModel(
    private val clipMediaData: MediaSessionCompat.QueueItem,
    val listener: (MediaSessionCompat.QueueItem) -> Unit
) : BaseObservable() {
    /**
     * The string template turns a null field into the text "null".
     */
    val title = "${clipMediaData.description.title}"
    val subTitle = "${clipMediaData.description.description}"
    val artworkUrl = "${clipMediaData.description.iconUri}"

    val onItemClickListener
        get() = View.OnClickListener {
            listener(clipMediaData)
        }

}
