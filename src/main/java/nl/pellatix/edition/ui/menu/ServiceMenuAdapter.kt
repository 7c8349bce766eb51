/*
 * List adapter for the service menu that inflates either a header layout or an item layout for
 * each entry and binds the entry through its view holder. Only item holders receive the click
 * callback. Submitted lists are diffed with DIFF_CALLBACK.
 */
package nl.pellatix.edition.ui.menu

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import be.pellatix.android.news.mobilevk.R

import nl.pellatix.edition.viewmodel.menu.ServiceMenuListItem

class ServiceMenuAdapter(private val onItemClickedListener: (ServiceMenuListItem) -> Unit) : ListAdapter<ServiceMenuListItem, ServiceMenuViewHolder>(
    DIFF_CALLBACK
) {
    /**
     * View type 0 marks a header and 1 a regular item. onCreateViewHolder must use the same
     * numbers.
     */
    override fun getItemViewType(position: Int) = if (getItem(position).isHeader) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceMenuViewHolder {
        return when (viewType) {
            0 -> { // header
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.service_menu_header_item, parent, false)
                ServiceMenuViewHolder.HeaderViewHolder(view)
            }
            1 -> { // item
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.service_menu_list_item, parent, false)
                ServiceMenuViewHolder.ItemViewHolder(view, onItemClickedListener)
            }
            else -> {
                throw IllegalStateException("Unrecognized viewType in ServiceMenuAdapter")
            }
        }
    }

    override fun onBindViewHolder(holder: ServiceMenuViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    private companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ServiceMenuListItem>() {
            // Identity uses full equality, while contents compare only titles. An entry that
            // differs in any field therefore counts as a different item and is replaced rather
            // than updated in place.
            override fun areItemsTheSame(
                oldItem: ServiceMenuListItem,
                newItem: ServiceMenuListItem
            ) = oldItem == newItem

            override fun areContentsTheSame(
                oldItem: ServiceMenuListItem,
                newItem: ServiceMenuListItem
            ) = oldItem.title == newItem.title
        }
    }
}
