/*
 * Abstract RecyclerView view holder that the queue list holders extend, wrapping one row view.
 */
package be.pellatix.podcast.ui.activity.queue.fragment.recyclerview

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseQueueListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
