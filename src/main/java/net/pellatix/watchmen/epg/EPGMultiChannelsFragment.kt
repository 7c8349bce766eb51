/*
 * Shows a program guide for many channels over a date range taken from the arguments, with a day
 * spinner, a time selector, a now button and movie or episode filter buttons. loadEPG sends the
 * range and the current filter to the view model, and observe passes each LiveData result to the
 * ChannelsAdapter and the current EPGStrategy. setOrientation swaps the strategy, adapter layout,
 * decorations and scroll axis together. onAttach, onCreate and onViewCreated must run in that
 * order, because each uses what the step before it set up; onDestroyView closes the strategy and
 * drops every view reference.
 */
package net.pellatix.watchmen.epg

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.Toast

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar

import java.util.Calendar

import kotlin.Pair

import net.pellatix.watchmen.epg.adapter.ChannelsAdapter
import net.pellatix.watchmen.epg.adapter.DateAdapter
import net.pellatix.watchmen.epg.decoration.HoursDecoration
import net.pellatix.watchmen.epg.decoration.NowDecoration
import net.pellatix.watchmen.epg.details.EPGDetailsFragment
import net.pellatix.watchmen.epg.entity.Broadcast
import net.pellatix.watchmen.epg.entity.EPG
import net.pellatix.watchmen.epg.entity.LSE
import net.pellatix.watchmen.epg.entity.Milliseconds
import net.pellatix.watchmen.epg.entity.Link
import net.pellatix.watchmen.epg.entity.Orientation
import net.pellatix.watchmen.epg.extension.calendarArgument
import net.pellatix.watchmen.epg.extension.openLink
import net.pellatix.watchmen.epg.strategy.EPGStrategy
import net.pellatix.watchmen.epg.util.GuideUtils
import net.pellatix.watchmen.epg.viewmodel.EPGMultiChannelsViewModel

/**
 * Hosts the guide list, takes channel and link taps from ChannelsAdapter, and takes clicks from
 * the two filter buttons.
 */
open class EPGMultiChannelsFragment
    : Fragment(R.layout.epg_multi_channels_fragment),
    ChannelsAdapter.Listener,
    View.OnClickListener {

    private var listener: Listener? = null

    // Selecting the already active filter clears it
    private var filterType: Broadcast.PlayableType? = null
        set(value) {
            // For example, MOVIE then MOVIE gives null, and null then EPISODE gives EPISODE; the
            // view model is told of every assignment, the restore in onViewStateRestored included.
            field = value?.takeIf { field != value }
            viewModel.onTypeFilterChanged(field)
            // The buttons are null before bindViews and after onDestroyView, so then only the
            // field and the view model change.
            btMovies?.isChecked = field == Broadcast.PlayableType.MOVIE
            btEpisodes?.isChecked = field == Broadcast.PlayableType.EPISODE
        }

    // Keys match those newInstance writes as epoch milliseconds.
    open val from by calendarArgument("FROM_EXTRA")
    open val to by calendarArgument("TO_EXTRA")

    // _orientation is lateinit and set only in onCreate, so calling this earlier throws
    // UninitializedPropertyAccessException.
    open fun getOrientation(): Orientation {
        return _orientation
    }

    private lateinit var _orientation: Orientation

    private lateinit var adapter: ChannelsAdapter

    private lateinit var nowDecoration: NowDecoration
    private lateinit var hoursDecoration: HoursDecoration

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A shared value that GuideUtils.millisecondsToPixel uses, so scrollTo depends on it being
        // set here first.
        GuideUtils.widthPerHour = context.resources.getDimensionPixelSize(R.dimen.epg_hour_size_horizontal)

        // find a parent that implements our interface,
        listener = if (context is Listener) context
        else parentFragment as? Listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        nowDecoration = NowDecoration(requireContext(), isEnabled = true)
        hoursDecoration = HoursDecoration(requireContext(), isEnabled = true)

        // Falls back to the activity default when the argument is missing or is not an
        // Orientation.
        _orientation = arguments?.getSerializable("ORIENTATION_EXTRA") as? Orientation ?: EPGMultiChannelsActivity.DEFAULT_ORIENTATION
        adapter = ChannelsAdapter(this, _orientation)

    }

    private val viewModel: EPGMultiChannelsViewModel by lazy {
        ViewModelProvider(this)[EPGMultiChannelsViewModel::class.java]
    }

    // Replaced on each setOrientation, and the old one is closed first.
    internal var strategy: EPGStrategy? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view, savedInstanceState)
        observe()
        listener?.onEPGFragmentReady(this)
    }

    private fun bindViews(view: View, savedInstanceState: Bundle?) {
        // The !! throws if the layout lacks one of these ids.
        btMovies = view.findViewById<RadioButton>(R.id.btMovies)!!.also { it.setOnClickListener(this) }
        btEpisodes = view.findViewById<RadioButton>(R.id.btEpisodes)!!.also { it.setOnClickListener(this) }
        vwLoading = view.findViewById(R.id.vwLoading)

        recyclerView = view.findViewById<RecyclerView>(R.id.rvChannels)!!.also {
            it.adapter = adapter
            it.addItemDecoration(hoursDecoration)
            it.addItemDecoration(nowDecoration)
        }

        // Its days list is shared with ViewBindings, so the spinner and the strategy see the same
        // entries.
        val dateAdapter = DateAdapter(view.context, from, to)
        val spDate = view.findViewById<Spinner>(R.id.spDate)!!.also { it.adapter = dateAdapter }
        viewBindings = ViewBindings(
                spDate = spDate,
                timeSelectors = view.findViewById<RadioGroup>(R.id.rgTimeSelector)!!,
                btNow = view.findViewById<Button>(R.id.btNow)!!,
                days = dateAdapter.days
        )
        // Runs after viewBindings is set, so the new strategy gets bound to the views.
        setOrientation(getOrientation())
        // Only on first creation: picks the entry marked today, and if none is, indexOfFirst gives
        // -1, which becomes 0.
        if (savedInstanceState == null) spDate.setSelection(dateAdapter.days.indexOfFirst { d -> d.isToday }.takeIf { i -> i >= 0 } ?: 0)
    }

    data class ViewBindings(
            val spDate: Spinner,
            val timeSelectors: RadioGroup,
            val btNow: Button,
            val days: List<DateAdapter.DateRelativeToToday>)

    fun setOrientation(orientation: Orientation) {
        _orientation = orientation
        strategy?.close()
        /**
         * The old strategy is closed before its replacement is made, so only one is active.
         */
        strategy = EPGStrategy.from(this, orientation)
        adapter.orientation = orientation
        nowDecoration.isEnabled = orientation.isSynchronized
        hoursDecoration.isEnabled = orientation.isSynchronized
        /**
         * Before onViewCreated there is no view, so only the fields above change, and bindViews
         * calls this again later.
         */
        view?.findViewById<RecyclerView>(R.id.rvChannels)?.let {
            (it.layoutManager as LinearLayoutManager).orientation = orientation.recyclerViewOrientation
        }
        /**
         * Bound only once the views exist.
         */
        viewBindings?.let { vb -> strategy?.bind(vb) }
    }

    private fun observe() {
        viewModel.epg.observe(viewLifecycleOwner, Observer<LSE<EPG>> { epg ->
            vwLoading?.isVisible = epg is LSE.Loading<*>
            // The spinner and the list are shown in turn, never both.
            recyclerView?.isVisible = epg !is LSE.Loading<*>

            when (epg) {
                is LSE.Success<EPG> -> {
                    // Cached decoration state from the previous EPG is dropped before the adapter
                    // gets the new one.
                    hoursDecoration.clearCache()
                    adapter.epg = epg.body
                    strategy?.onNewData(epg.body)
                }

                is LSE.Loading<EPG?> -> adapter.epg = epg.body
                is LSE.Error<*> -> {
                    // Errors are printed and then shown with a retry action that calls
                    // viewModel.retry.
                    epg.throwable.printStackTrace()
                    // The observer follows the view lifecycle; should no view be present, a Toast
                    // replaces the Snackbar.
                    if (view != null) {
                        Snackbar.make(view!!, R.string.epg_error_loading, Snackbar.LENGTH_INDEFINITE)
                                .also { it.setAction(R.string.epg_retry) { viewModel.retry() } }
                                .show()
                    } else {
                        Toast.makeText(context, R.string.epg_error_loading, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onViewStateRestored.
        outState.putSerializable("FILTER_TYPE", filterType)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        // Goes through the setter, so the view model and buttons follow; while the field is still
        // null, the saved value is kept as is.
        filterType = (savedInstanceState?.getSerializable("FILTER_TYPE") as? Broadcast.PlayableType)
        super.onViewStateRestored(savedInstanceState)
    }

    internal var vwLoading: View? = null

    private var btMovies: RadioButton? = null
    private var btEpisodes: RadioButton? = null

    internal var recyclerView: RecyclerView? = null
    private var viewBindings: ViewBindings? = null

    override fun onBroadcastClicked(v: View, broadcast: Broadcast) {
        // Any exception from building or showing the dialog is dropped, and a null from
        // newInstance shows nothing.
        runCatching {
            childFragmentManager.apply {
                // A dialog is not shown once the state has been saved.
                if (!isStateSaved) {
                    EPGDetailsFragment.newInstance(broadcast)?.show(this, "EPGDetailsFragment")
                }
            }
        }
    }

    override fun onLinkClicked(link: Link) {
        openLink(link)
    }

    // Any other id throws.
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btMovies -> filterType = Broadcast.PlayableType.MOVIE
            R.id.btEpisodes -> filterType = Broadcast.PlayableType.EPISODE
            else -> throw IllegalArgumentException("View with id ${v?.resources?.getResourceName(v!!.id)} doesn't have a click implementation")
        }
    }

    // The current filter is sent along with every load.
    internal fun loadEPG(fromTo: Pair<Calendar, Calendar>, refresh: Boolean) {
        viewModel.loadEPG(fromTo, filterType, refresh)
    }

    internal fun onRefreshDecorations() {
        // The decorations are recomputed and then a redraw is posted.
        recyclerView?.invalidateItemDecorations()
        recyclerView?.postInvalidate()
    }


    // The method has an empty default, so a host implements only what it needs.
    interface Listener {
        fun onEPGFragmentReady(fragment: EPGMultiChannelsFragment) {}
    }

    // Stops any nested scroll under way before a scroll from code to the pixel offset of the given
    // time.
    fun scrollTo(timeMs: Milliseconds) {
        recyclerView?.stopNestedScroll()
        adapter.scrollToPosition(null, GuideUtils.millisecondsToPixel(timeMs), animate = true)
    }

    // The adapter is detached because it is made in onCreate and lives longer than the view.
    override fun onDestroyView() {
        strategy?.close()
        strategy = null
        recyclerView?.adapter = null
        recyclerView = null
        viewBindings = null
        vwLoading = null
        btMovies = null
        btEpisodes = null
        super.onDestroyView()
    }

    companion object {
        fun newInstance(
                from: Calendar,
                to: Calendar,
                orientation: Orientation
        ): EPGMultiChannelsFragment =
                EPGMultiChannelsFragment().apply {
                    // Times are stored as milliseconds and the orientation as Serializable, under
                    // the keys this fragment reads.
                    arguments = Bundle().apply {
                        putLong("FROM_EXTRA", from.timeInMillis)
                        putLong("TO_EXTRA", to.timeInMillis)
                        putSerializable("ORIENTATION_EXTRA", orientation)
                    }
                }
    }
}
