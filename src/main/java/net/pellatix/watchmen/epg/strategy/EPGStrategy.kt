/*
 * Base class for the EPG strategies that drive the date spinner. A day picked in
 * viewBindings.spDate becomes a Holder of a calendar and a TimeSelector, and that Holder is stored
 * in the observable. The observable's callback moves the spinner to the matching day and passes
 * complete values to subclasses through onObservableChanged. Call bind before anything else,
 * because the listener and every lookup go through viewBindings, and close detaches both. The
 * Factory picks the subclass from the orientation.
 */
package net.pellatix.watchmen.epg.strategy

import android.view.View
import android.widget.AdapterView

import java.util.Calendar

import net.pellatix.watchmen.epg.EPGMultiChannelsFragment
import net.pellatix.watchmen.epg.entity.EPG
import net.pellatix.watchmen.epg.entity.Orientation
import net.pellatix.watchmen.epg.entity.TimeSelector
import net.pellatix.watchmen.epg.internal.QuickObservable

internal abstract class EPGStrategy : AdapterView.OnItemSelectedListener {

    protected data class Holder(
            val calendar: Calendar? = null,
            val selector: TimeSelector? = null
    )

    protected var viewBindings: EPGMultiChannelsFragment.ViewBindings? = null
        private set

    /**
     * Holders with a null calendar or selector stop here. So if goToNow finds no day marked
     * isToday, the Holder is stored but nothing is loaded.
     */
    protected val observable = QuickObservable<Holder> { (calendar, selector) ->
        if (calendar == null || selector == null) return@QuickObservable
        // This is -1 when unbound or when no day matches. In that case the spinner is left as it
        // is, but subclasses are still notified.
        val date = viewBindings?.days?.indexOfFirst { it.date == calendar } ?: -1
        if (date >= 0) {
            viewBindings?.spDate?.setSelection(date)
        }
        onObservableChanged(calendar, selector)
    }

    abstract fun onObservableChanged(calendar: Calendar, timeSelector: TimeSelector)

    open fun bind(viewBindings: EPGMultiChannelsFragment.ViewBindings) {
        this.viewBindings = viewBindings
        viewBindings.spDate.onItemSelectedListener = this
    }

    open fun close() {
        this.viewBindings?.spDate?.onItemSelectedListener = null
        this.viewBindings = null
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // This returns quietly after close, when viewBindings is null. Today's entry gets
        // NOW_AND_SOON and every other day gets ALL.
        val day = viewBindings?.days?.get(position) ?: return
        observable.value = Holder(
                calendar = day.date,
                selector = if (day.isToday) TimeSelector.NOW_AND_SOON else TimeSelector.ALL
        )
    }

    override fun onNothingSelected(parent: AdapterView<*>?) = Unit

    /**
     * Subclasses use this for their "now" controls. today is null if no day is marked isToday.
     */
    protected fun goToNow() {
        val today = viewBindings?.days?.firstOrNull { it.isToday }?.date
        observable.value = Holder(calendar = today, selector = TimeSelector.NOW_AND_SOON)
    }

    open fun onNewData(epg: EPG) = Unit

    companion object Factory {

        fun from(
                fragment: EPGMultiChannelsFragment,
                orientation: Orientation
        ): EPGStrategy = when (orientation) {
            Orientation.HORIZONTAL -> FullDayEPGStrategy(fragment)
            Orientation.VERTICAL -> FilteredEPGStrategy(fragment)
        }
    }
}
