/*
 * Holds one inflated queue row and fills it by setting a data-binding model built from a queue
 * item. create inflates the row layout without attaching it to the parent, because RecyclerView
 * attaches it itself. Each bind call swaps in a new model for the row.
 */
package be.pellatix.podcast.ui.activity.queue.fragment.recyclerview

import android.content.Context
import android.support.v4.media.session.MediaSessionCompat
import android.view.LayoutInflater
import android.view.ViewGroup
import be.pellatix.podcast.databinding.QueuelistItemBinding

class QueuelistViewHolder(
    private val binding: QueuelistItemBinding,
    private val listener: (MediaSessionCompat.QueueItem, Int) -> Unit
) :
    BaseQueueListViewHolder(binding.root) {

    fun bind(clipMediaData: MediaSessionCompat.QueueItem) {
        // adapterPosition is read when the click happens, not at bind time, so the callback gets
        // the row's current position.
        binding.model =
            QueuelistViewHolderViewModel(clipMediaData) { listener.invoke(it, this.adapterPosition) }
    }

    companion object {
        /**
         * create the QueuelistViewHolder
         */
        fun create(
            context: Context,
            viewroot: ViewGroup,
            listener: (MediaSessionCompat.QueueItem, Int) -> Unit
        ): QueuelistViewHolder {
            val itemView: QueuelistItemBinding = QueuelistItemBinding.inflate(
                LayoutInflater.from(context),
                viewroot,
                false
            )
            return QueuelistViewHolder(itemView, listener)
        }
    }


}
