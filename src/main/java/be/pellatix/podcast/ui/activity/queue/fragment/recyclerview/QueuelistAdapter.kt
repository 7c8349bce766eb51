/*
 * Shows a media session queue in a RecyclerView and diffs each submitted list by media id and
 * media URI. Each row gets a QueuelistViewHolder that carries the click callback handed to this
 * adapter. That callback later receives the clicked item and its adapter position. Both bind paths
 * rebind the whole item, so a change payload never narrows what is redrawn.
 */
package be.pellatix.podcast.ui.activity.queue.fragment.recyclerview

import android.support.v4.media.session.MediaSessionCompat
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

class QueuelistAdapter(private val itemClickedListener: (MediaSessionCompat.QueueItem,Int) -> Unit) : ListAdapter<MediaSessionCompat.QueueItem, QueuelistViewHolder>(diffCallback) {
    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<MediaSessionCompat.QueueItem>() {
            // Rows count as the same entry when their media ids are equal, and two null ids also
            // match.
            override fun areItemsTheSame(
                oldItem: MediaSessionCompat.QueueItem,
                newItem: MediaSessionCompat.QueueItem
            ): Boolean =
                oldItem.description.mediaId == newItem.description.mediaId

            override fun areContentsTheSame(
                oldItem: MediaSessionCompat.QueueItem,
                newItem: MediaSessionCompat.QueueItem
            ): Boolean =
                (oldItem.description.mediaId == newItem.description.mediaId)
                        && (oldItem.description.mediaUri == newItem.description.mediaUri)

            // Returns 1 when the media URI changed and null otherwise, so DiffUtil adds no payload
            // when the URI is unchanged.
            override fun getChangePayload(
                oldItem: MediaSessionCompat.QueueItem,
                newItem: MediaSessionCompat.QueueItem
            ): Any? {
                return if (oldItem.description.mediaUri != newItem.description.mediaUri) 1 else null
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QueuelistViewHolder {
        return QueuelistViewHolder.create(parent.context, parent,itemClickedListener )
    }


    override fun onBindViewHolder(holder: QueuelistViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    /**
     * Receives payloads such as the 1 from getChangePayload, but never reads them and binds the
     * full item again.
     */
    override fun onBindViewHolder(
        holder: QueuelistViewHolder,
        position: Int, payloads: MutableList<Any>
    ) {
        super.onBindViewHolder(holder, position, payloads)
        val item = getItem(position)
        holder.bind(item)
    }

}
