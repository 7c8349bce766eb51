/*
 * Feeds a goal alert feed into a RecyclerView as one of four screens: an onboarding row, a single
 * empty-state row, or the feed entries followed by a footer row, with nothing shown while no data
 * is set. setData swaps in a whole new feed, and item count, view type and stable id are then all
 * derived from that feed and the onboarding flag. Entry rows bind the entry through data binding
 * and mount a React component into their video view on attach and unmount it on detach. All entry
 * rows share the one ReactInstanceManager given to the adapter.
 */
package nl.pellatix.edition.ui.goalalert

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import be.pellatix.android.news.mobilevk.R

import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactRootView

import nl.pellatix.edition.databinding.ComponentGoalAlertFeedItemBinding
import nl.pellatix.edition.domain.goalalert.GoalAlertFeed
import nl.pellatix.edition.domain.goalalert.GoalAlertFeedEntry
import nl.pellatix.edition.ui.databinding.BindableAdapter
import nl.pellatix.edition.ui.tabletedition.widget.ReactComponents

class GoalAlertFeedAdapter(private val reactInstanceManager: ReactInstanceManager) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    BindableAdapter<GoalAlertFeed> {

    /**
     * Null means no data has arrived yet, which makes the item count zero.
     */
    private var goalAlertFeed: GoalAlertFeed? = null

    /**
     * While false, every row reports the onboarding view type, whatever the feed holds.
     */
    private var userHasOnboarded: Boolean = true

    init {
        // Requires getItemId to return a distinct, unchanging id for each row, which getItemId and
        // stableId provide.
        setHasStableIds(true)
    }

    override fun setData(data: GoalAlertFeed?) {
        goalAlertFeed = data
        // The whole list is rebound because the new feed is not compared with the old one.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // The else branch inflates the onboarding layout for any view type not listed, including
        // LOADING.
        return when (viewType) {
            GoalAlertFeedType.POPULATED_FEED_ENTRY.value -> GoalAlertViewHolder.GoalAlertEntryViewHolder(
                ComponentGoalAlertFeedItemBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                ),
                reactInstanceManager
            )
            GoalAlertFeedType.POPULATED_FEED_FOOTER.value -> GoalAlertViewHolder.GoalAlertSimpleViewHolder(
                layoutInflater.inflate(R.layout.component_goal_alert_feed_footer, parent, false)
            )
            GoalAlertFeedType.EMPTY_FEED.value -> GoalAlertViewHolder.GoalAlertSimpleViewHolder(
                layoutInflater.inflate(R.layout.component_goal_alert_empty_feed, parent, false)
            )
            else -> GoalAlertViewHolder.GoalAlertSimpleViewHolder(
                layoutInflater.inflate(R.layout.component_goal_alert_onboarding, parent, false)
            )
        }
    }

    /**
     * Only called for entry positions, which exist only when the feed is non-null and the position
     * is below the feed size, so the non-null assertion holds there.
     */
    private fun feedItemAt(position: Int) =
        goalAlertFeed?.feed?.get(position)!!

    private fun GoalAlertFeedEntry.stableId(): Long {
        val videoId = video.embedId.toLong()
        val minuteHash = scoringMinute.hashCode()
        // The embed id fills the upper 32 bits and the minute hash the lower 32, so distinct pairs
        // give distinct ids: embed id 42 and a minute hash of 3 give (42 shl 32) + 3. Non-entry
        // rows use their view type (1 to 5) as their id instead.
        return (videoId shl 32) or (minuteHash.toLong() and 0xFFFFFFFFL)
    }

    override fun getItemId(position: Int): Long {
        when (val type = getItemViewType(position)) {
            GoalAlertFeedType.POPULATED_FEED_ENTRY.value -> return feedItemAt(position).stableId()
            else -> return type.toLong()
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        if (holder is GoalAlertViewHolder) {
            holder.onAttach()
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder is GoalAlertViewHolder) {
            holder.onDetach()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GoalAlertViewHolder.GoalAlertEntryViewHolder) {
            // Only entry rows need data. The position indexes the feed directly because the footer
            // is always the last row.
            holder.bind(goalAlertFeed!!.feed[position])
        }
    }

    override fun getItemCount(): Int {
        // if there is existing feed data, an extra item is added to render the footer
        val feedSize = goalAlertFeed?.feed?.size ?: 0
        // Three entries give four rows, the last being the footer. An empty feed gives one row,
        // which getItemViewType turns into the empty state.
        return if (goalAlertFeed != null) feedSize + 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // Checked in this order, so onboarding takes priority over the empty and populated
            // cases.
            this.goalAlertFeed == null -> GoalAlertFeedType.LOADING.value
            !userHasOnboarded -> GoalAlertFeedType.ONBOARDING.value
            this.goalAlertFeed?.feed?.isEmpty() == true -> GoalAlertFeedType.EMPTY_FEED.value
            else -> {
                // With three entries the item count is 4, so positions 0 to 2 are entries and
                // position 3 is the footer.
                if (position < itemCount - 1) {
                    GoalAlertFeedType.POPULATED_FEED_ENTRY.value
                } else {
                    GoalAlertFeedType.POPULATED_FEED_FOOTER.value
                }
            }
        }
    }

    sealed class GoalAlertViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        class GoalAlertEntryViewHolder(
            private val feedView: ComponentGoalAlertFeedItemBinding,
            private val reactInstanceManager: ReactInstanceManager
        ) : GoalAlertViewHolder(
            feedView.root
        ) {

            fun bind(goalEntry: GoalAlertFeedEntry) {
                feedView.item = goalEntry
                feedView.executePendingBindings()
            }

            override fun onAttach() {
                // Starts the React component again on each attach, since onDetach unmounted it,
                // and passes the view's current appProperties through.
                feedView.goalAlertFeedVideo.startReactApplication(
                    reactInstanceManager,
                    ReactComponents.GoalList.reactName,
                    feedView.goalAlertFeedVideo.appProperties
                )
            }

            override fun onDetach() {
                feedView.goalAlertFeedVideo.unmountReactApplication()
            }
        }

        class GoalAlertSimpleViewHolder(item: View) : GoalAlertViewHolder(item)

        open fun onAttach() {}
        open fun onDetach() {}
    }

    /**
     * These values serve both as RecyclerView view types and as the ids of non-entry rows.
     */
    private enum class GoalAlertFeedType(val value: Int) {
        LOADING(1), ONBOARDING(2), EMPTY_FEED(3), POPULATED_FEED_ENTRY(4), POPULATED_FEED_FOOTER(5)
    }

}
