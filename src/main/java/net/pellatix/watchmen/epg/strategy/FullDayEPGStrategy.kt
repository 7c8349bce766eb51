/*
 * Horizontal strategy. It always loads the whole day with TimeSelector.ALL and scrolls the
 * fragment to the start of the stored selector's range. It shows the now button instead of the
 * radio selectors. The same scroll is applied again whenever onNewData is called. From
 * construction onwards, a Handler calls fragment.onRefreshDecorations every 10 seconds and
 * reschedules itself each time, and close cancels the pending message.
 */
package net.pellatix.watchmen.epg.strategy

import android.os.Handler
import android.os.Message
import android.view.View

import java.lang.ref.WeakReference
import java.util.Calendar

import net.pellatix.watchmen.epg.EPGMultiChannelsFragment
import net.pellatix.watchmen.epg.entity.EPG
import net.pellatix.watchmen.epg.entity.Milliseconds
import net.pellatix.watchmen.epg.entity.TimeSelector

internal class FullDayEPGStrategy(private val fragment: EPGMultiChannelsFragment) :
        EPGStrategy(),
        View.OnClickListener {

    private val handler = RefreshDecorationsHandler(this)

    init {
        // This starts the refresh cycle at construction, before bind. It needs only the fragment.
        onRefreshDecorations()
    }

    override fun bind(viewBindings: EPGMultiChannelsFragment.ViewBindings) {
        super.bind(viewBindings)
        viewBindings.btNow.setOnClickListener(this)
        viewBindings.btNow.visibility = View.VISIBLE
        viewBindings.timeSelectors.visibility = View.GONE
    }

    override fun close() {
        viewBindings?.btNow?.setOnClickListener(null)
        // Without this, the 10-second loop would keep calling the fragment after unbinding.
        handler.removeMessages(MSG_REFRESH_DECORATIONS)
        super.close()
    }

    override fun onObservableChanged(calendar: Calendar, timeSelector: TimeSelector) {
        fragment.loadEPG(TimeSelector.ALL.getTime(calendar), false)
        scrollTo(calendar, timeSelector)
    }

    override fun onNewData(epg: EPG) {
        // The stored position is applied again on each new EPG. Nothing happens before a Holder is
        // set or if either part is null.
        val (calendar, timeSelector) = observable.value ?: return
        if (calendar != null && timeSelector != null) {
            scrollTo(calendar, timeSelector)
        }
    }

    override fun onClick(v: View?) {
        goToNow()
        // This scrolls using the current instant rather than the stored day. The scroll therefore
        // still targets now when no day is marked today and goToNow's Holder was ignored.
        scrollTo(Calendar.getInstance(), TimeSelector.NOW_AND_SOON)
    }

    // Refreshes the decorations and schedules the next refresh.
    private fun onRefreshDecorations() {
        // Clearing first keeps at most one refresh pending, whether this was called from init or
        // from the handler.
        handler.removeMessages(MSG_REFRESH_DECORATIONS)
        fragment.onRefreshDecorations()
        handler.sendEmptyMessageDelayed(
                MSG_REFRESH_DECORATIONS,
                DECORATION_REFRESH_MS
        )
    }

    private fun scrollTo(calendar: Calendar, timeSelector: TimeSelector) {
        // Only the start (first) of the range returned by getTime is used as the scroll target.
        fragment.scrollTo(
                Milliseconds(
                        timeSelector
                                .getTime(calendar)
                                .first
                                .timeInMillis
                )
        )
    }

    /**
     * The strategy is held weakly so pending messages do not keep it alive. Once it is collected,
     * the message does nothing and the loop ends.
     */
    private class RefreshDecorationsHandler(strategy: FullDayEPGStrategy) : Handler() {

        private val reference = WeakReference(strategy)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            reference.get()?.onRefreshDecorations()
        }
    }

    companion object {

        private const val MSG_REFRESH_DECORATIONS = 123

        /**
         * 10000 ms, so the decorations refresh every 10 seconds.
         */
        private const val DECORATION_REFRESH_MS = 10000L
    }
}
