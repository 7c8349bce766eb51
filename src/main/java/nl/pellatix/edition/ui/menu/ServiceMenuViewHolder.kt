/*
 * Holds the rows of the service menu list in two forms. Header rows show only a title. Item rows
 * show a title, an optional summary and an icon, and they report taps. Because RecyclerView reuses
 * holders across positions, each bind sets the visibility of every optional view it touches.
 */
package nl.pellatix.edition.ui.menu

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import be.pellatix.android.news.mobilevk.R as newsR
import com.bumptech.glide.Glide
import nl.pellatix.edition.R
import nl.pellatix.edition.domain.servicemenu.ServiceMenuItemType
import nl.pellatix.edition.viewmodel.menu.ServiceMenuListItem

sealed class ServiceMenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    class ItemViewHolder(
        itemView: View,
        onItemClickedListener: (ServiceMenuListItem) -> Unit
    ) : ServiceMenuViewHolder(itemView) {

        /**
         * Set in bind and read by the click listener, so a tap always reports the item bound last.
         * Taps before the first bind are ignored.
         */
        private var currentItem: ServiceMenuListItem? = null

        init {
            itemView.setOnClickListener {
                currentItem?.let {
                    onItemClickedListener(it)
                }
            }
        }

        override fun bind(item: ServiceMenuListItem) {
            currentItem = item

            // A non-ServiceItem value is still stored for clicks but leaves the views unchanged.
            if (item is ServiceMenuListItem.ServiceItem) {
                itemView.findViewById<TextView>(R.id.serviceMenuItemTitle)!!.text = item.title
                setItemSummary(item)
                setIcon(item)
            }
        }

        private fun setIcon(item: ServiceMenuListItem.ServiceItem) {
            // The app version row hides its icon. Any other row loads ic_chevron_right_black when
            // url is null and ic_open_external_white when a URL is present.
            if (item.type == ServiceMenuItemType.APP_VERSION) {
                itemView.findViewById<ImageView>(R.id.serviceMenuItemIcon)!!.visibility = View.GONE
            } else {
                val icon = if (item.url == null) {
                    newsR.drawable.ic_chevron_right_black
                } else {
                    newsR.drawable.ic_open_external_white
                }
                Glide.with(itemView)
                    .load(icon)
                    .into(itemView.findViewById<ImageView>(R.id.serviceMenuItemIcon)!!)
                // Visibility is set again here because a reused holder may have hidden the icon
                // while it showed the app version row.
                itemView.findViewById<ImageView>(R.id.serviceMenuItemIcon)!!.visibility = View.VISIBLE
            }
        }

        private fun setItemSummary(item: ServiceMenuListItem.ServiceItem) {
            itemView.findViewById<TextView>(R.id.serviceMenuItemSummary)!!.apply {
                // A non-empty subtitle wins, even on the app version row. Without one, the version
                // row shows the formatted app info text and every other row hides the summary.
                when {
                    item.subtitle.isNotEmpty() -> {
                        text = item.subtitle
                        visibility = View.VISIBLE
                    }
                    item.type == ServiceMenuItemType.APP_VERSION -> {
                        text = itemView.context.getString(newsR.string.preference_app_info_pattern, "5.32.0 (23043519) ")
                        visibility = View.VISIBLE
                    }
                    else -> {
                        // The old text from a reused holder is left in place, but the view is
                        // hidden.
                        visibility = View.GONE
                    }
                }
            }
        }
    }

    class HeaderViewHolder(itemView: View) : ServiceMenuViewHolder(itemView) {

        /**
         * Headers bind only their title and have no click listener.
         */
        override fun bind(item: ServiceMenuListItem) {
            itemView.findViewById<TextView>(R.id.serviceMenuHeaderTitle)!!.text = item.title
        }
    }

    abstract fun bind(item: ServiceMenuListItem)
}
