/*
 * Shows a list of links with the same Watch holder that ContentAdapter uses, inflated from a
 * layout without a separator, and sends clicks to the given listener.
 */
package net.pellatix.watchmen.epg.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import net.pellatix.watchmen.epg.R
import net.pellatix.watchmen.epg.entity.Link

class LinksAdapter(
    private val listener: OnLinkClickListener
) : RecyclerView.Adapter<ContentAdapter.Holder.Watch>() {

    private var links: List<Link> = emptyList()

    override fun getItemCount() = links.size

    /**
     * Every row uses the same layout, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ContentAdapter.Holder.Watch(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.epg_details_link_no_separator_item, parent, false),
        listener
    )

    override fun onBindViewHolder(holder: ContentAdapter.Holder.Watch, position: Int) {
        holder.bind(links[position])
    }

    fun setLinks(links: List<Link>) {
        this.links = links
        // Every row is rebound, since no finer change is reported.
        notifyDataSetChanged()
    }

    /**
     * Lets callers implement the Watch holder's click listener under this adapter's own name.
     */
    interface OnLinkClickListener : ContentAdapter.Holder.Watch.OnLinkClickedListener
}
