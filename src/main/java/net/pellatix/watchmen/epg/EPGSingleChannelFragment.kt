/*
 * Shows a TV guide as a pager with one tab per channel. The outer fragment loads the channel list
 * for the from–to range through its view model. It hands that list to a pager adapter that builds
 * one child page per channel, and shows a loading view or a retryable snackbar depending on the
 * load state. Each child page loads its channel's broadcasts for the selected day and scrolls to
 * the one on air now. Picking a date in the options-menu picker rebuilds every page for that day.
 * Child pages fetch their Channel from the parent's adapter when they attach.
 */
package net.pellatix.watchmen.epg

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.widget.ImageView

import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import coil.load

import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout

import java.util.Calendar

import net.pellatix.watchmen.epg.adapter.DateAdapter
import net.pellatix.watchmen.epg.adapter.SingleChannelBroadcastsAdapter
import net.pellatix.watchmen.epg.details.EPGDetailsFragment
import net.pellatix.watchmen.epg.entity.Broadcast
import net.pellatix.watchmen.epg.entity.Channel
import net.pellatix.watchmen.epg.entity.LSE
import net.pellatix.watchmen.epg.entity.Link
import net.pellatix.watchmen.epg.entity.Milliseconds
import net.pellatix.watchmen.epg.entity.TimeSelector
import net.pellatix.watchmen.epg.extension.calendarArgument
import net.pellatix.watchmen.epg.extension.openLink
import net.pellatix.watchmen.epg.view.EPGDatePickerView
import net.pellatix.watchmen.epg.viewmodel.EPGChannelViewModel
import net.pellatix.watchmen.epg.viewmodel.EPGSingleChannelViewModel

internal class EPGSingleChannelFragment : Fragment(R.layout.epg_single_channel_fragment), EPGDatePickerView.OnDateSelectedListener {
    /**
     * Backed by the millisecond values that newInstance stores under FROM_EXTRA and TO_EXTRA.
     */
    val from: Calendar by calendarArgument(FROM_EXTRA)
    val to: Calendar by calendarArgument(TO_EXTRA)

    internal val viewModel by lazy { ViewModelProvider(this).get(EPGSingleChannelViewModel::class.java) }

    /**
     * Null until onViewCreated, so a date picked or a channel looked up before then has no effect.
     */
    private var adapter: Adapter? = null

    /**
     * Set in onAttach and cleared in onDetach, so it is only non-null while attached.
     */
    private var listener: Listener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is never called and the date picker never appears.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val vLoading = view.findViewById<View>(R.id.vwLoading)

        val tlChannels = view.findViewById<TabLayout>(R.id.tlChannels)!!
        val vChannels = view.findViewById<ViewPager>(R.id.vpChannels)!!

        // Binding the tabs to the pager makes TabLayout rebuild its tabs whenever the adapter
        // notifies a change, which is why the adapter reapplies its custom tab views after each
        // notify.
        tlChannels.setupWithViewPager(vChannels)

        adapter = Adapter(childFragmentManager, tlChannels)
        vChannels.adapter = adapter

        viewModel.channels.observe(viewLifecycleOwner, Observer {
            // The loading view shows only during Loading, while the pager stays visible for both
            // Success and Error.
            vLoading?.isVisible = it is LSE.Loading

            vChannels?.isVisible = it !is LSE.Loading
            if (it is LSE.Success) {
                adapter?.channels = it.body
            } else if (it is LSE.Error) {
                it.throwable.printStackTrace()

                // The snackbar stays until the user taps retry, which asks the view model to load
                // again.
                Snackbar.make(/* view = */ view,
                              /* textResId = */ R.string.epg_error_loading,
                              /* duration = */ Snackbar.LENGTH_INDEFINITE)
                    .apply {
                        setAction(R.string.epg_retry) { viewModel.retry() }
                    }
                    .show()
            }
        })

        // Runs on every view creation, including when the view is recreated.
        viewModel.load(from, to)

        // Called last, so the listener sees a fragment whose observer and load are already wired.
        listener?.onEPGFragmentReady(this)
    }

    /**
     * Linear search by uuid; returns null when there is no adapter yet or no channel matches.
     */
    private fun getChannel(uuid: String): Channel? = adapter?.channels?.firstOrNull { it.uuid == uuid }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(R.menu.tvguide_date_picker, menu)

        // The cast with as? skips the setup if the action view is missing or is another type;
        // otherwise the picker is limited to from..to and reports picks to onDateSelected.
        menu.findItem(R.id.datePicker)?.actionView.let { it as? EPGDatePickerView }?.let {
            it.setDateRange(from, to)
            it.listener = this
        }
    }

    override fun onDateSelected(date: DateAdapter.DateRelativeToToday) {
        adapter?.setDate(date.date)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity is tried first and the parent fragment second; listener stays null if
        // neither implements Listener.
        listener = context as? Listener
            ?: parentFragment as? Listener
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    companion object {
        private const val FROM_EXTRA = "FROM_EXTRA"
        private const val TO_EXTRA = "TO_EXTRA"

        fun newInstance(from: Calendar, to: Calendar): EPGSingleChannelFragment {
            return EPGSingleChannelFragment().apply {
                arguments = bundleOf(
                    FROM_EXTRA to from.timeInMillis,
                    TO_EXTRA to to.timeInMillis,
                )
            }
        }
    }

    internal class Adapter(
        fm: FragmentManager,
        private val tlChannels: TabLayout,
    ) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * Defaults to the current moment until setDate is called.
         */
        private var date: Calendar = Calendar.getInstance()

        var channels: List<Channel> = emptyList()
            set(value) {
                field = value

                // Notify first: it regenerates the tabs, which would discard any custom views set
                // before it.
                notifyDataSetChanged()

                setTabs(tlChannels, value)
            }

        fun setDate(date: Calendar) {
            // An equal Calendar skips the rebuild, so picking the day already shown does nothing.
            if (this.date != date) {
                this.date = date

                notifyDataSetChanged()

                setTabs(tlChannels, channels)
            }
        }

        private fun setTabs(tabLayout: TabLayout, channels: List<Channel>) {
            // Tabs are matched to channels by index; getTabAt returns null for a missing tab, and
            // that channel is skipped.
            channels.forEachIndexed { index, channel ->
                val tab = tabLayout.getTabAt(index)

                tab?.setCustomView(
                    LayoutInflater.from(tabLayout.context)
                        .inflate(R.layout.epg_tab_channels, tabLayout, false).let { it as ImageView }
                        .apply {
                            load(channel.logoUrl)
                            contentDescription = channel.name
                        }
                )
            }

            // Posted so the scroll runs after the new tab views are laid out, keeping the selected
            // tab in view.
            tabLayout.post {
                tabLayout.setScrollPosition(tabLayout.selectedTabPosition, 0f, false)
            }
        }

        override fun getCount(): Int = channels.size

        override fun getItem(position: Int): Fragment =
            ChannelFragment.newInstance(channels[position], date)

        /**
         * POSITION_NONE makes the pager destroy and recreate every page on each notify, so new
         * dates and channel lists reach pages through fresh arguments.
         */
        override fun getItemPosition(obj: Any): Int = POSITION_NONE
    }

    internal class ChannelFragment : Fragment(R.layout.epg_channel_fragment),
                                     SingleChannelBroadcastsAdapter.Listener {
        /**
         * Throws if the fragment was created without the arguments that newInstance sets.
         */
        private val channelUuid: String by lazy { arguments!!.getString(CHANNEL_UUID)!! }
        private val date: Calendar by calendarArgument(DATE)

        private var channel: Channel? = null

        private val viewModel by lazy { ViewModelProvider(this).get(EPGChannelViewModel::class.java) }

        override fun onAttach(context: Context) {
            super.onAttach(context)

            // Stays null if the parent is another type or its adapter has no channel with this
            // uuid yet; the broadcasts adapter then receives null.
            channel = (parentFragment as? EPGSingleChannelFragment)
                ?.getChannel(channelUuid)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            with((view as RecyclerView)) {
                val broadcastsAdapter = SingleChannelBroadcastsAdapter(this@ChannelFragment, channel)
                adapter = broadcastsAdapter

                viewModel.broadcasts.observe(viewLifecycleOwner, Observer {
                    when (it) {
                        is LSE.Success -> {
                            // For broadcasts 10:00–11:00 and 11:00–12:00 and now at 11:00, the
                            // scroll picks the second one, because a broadcast's end is exclusive.
                            val now = Milliseconds()
                            broadcastsAdapter.setBroadcasts(it.body)
                            (view.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(it.body.indexOfFirst { broadcast -> broadcast.from <= now && broadcast.to > now }, 0)
                        }
                        is LSE.Error -> it.throwable.printStackTrace()
                        is LSE.Loading -> Unit
                    }
                })

                // Destructures the range that TimeSelector.ALL gives for this page's date into the
                // load bounds.
                val (from, to) = TimeSelector.ALL.getTime(date)
                viewModel.load(channelUuid, from, to)
            }
        }

        override fun onBroadcastClicked(sender: View, broadcast: Broadcast) {
            try {
                // Showing a dialog after state is saved would throw, so the click is dropped;
                // newInstance may also return null, which shows nothing.
                if (!childFragmentManager.isStateSaved) {
                    EPGDetailsFragment.newInstance(broadcast)
                        ?.show(childFragmentManager, "EPGDetailsFragment")
                }
            } catch (ignore: Throwable) {
                // the click is ignored if the dialog can't be shown
            }
        }

        override fun onLinkClicked(link: Link) {
            openLink(link)
        }

        companion object {
            private const val CHANNEL_UUID = "CHANNEL_UUID"
            private const val DATE = "DATE"

            /**
             * Only the uuid is stored, and the page gets the Channel object back from the parent
             * in onAttach.
             */
            fun newInstance(channel: Channel, date: Calendar): ChannelFragment =
                ChannelFragment().apply {
                    arguments = bundleOf(
                        CHANNEL_UUID to channel.uuid,
                        DATE to date.timeInMillis,
                    )
                }
        }
    }

    internal interface Listener {
        /**
         * Has an empty default body, so implementers need not override it.
         */
        fun onEPGFragmentReady(fragment: EPGSingleChannelFragment) {}
    }
}
