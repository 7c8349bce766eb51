/*
 * Vertical strategy. It shows the time-selector radio group, hides the now button, and loads the
 * EPG for the chosen day limited by the selected TimeSelector. Radio changes are written into the
 * shared observable. Observable changes then check the matching radio button.
 */
package net.pellatix.watchmen.epg.strategy

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup

import java.util.Calendar

import net.pellatix.watchmen.epg.EPGMultiChannelsFragment
import net.pellatix.watchmen.epg.entity.TimeSelector

internal class FilteredEPGStrategy(private val fragment: EPGMultiChannelsFragment) :
        EPGStrategy(),
        RadioGroup.OnCheckedChangeListener {

    override fun bind(viewBindings: EPGMultiChannelsFragment.ViewBindings) {
        super.bind(viewBindings)
        viewBindings.timeSelectors.setOnCheckedChangeListener(this)
        viewBindings.timeSelectors.visibility = View.VISIBLE
        viewBindings.btNow.visibility = View.GONE
    }

    override fun close() {
        // This must run before super.close, which sets viewBindings to null.
        viewBindings?.timeSelectors?.setOnCheckedChangeListener(null)
        super.close()
    }

    override fun onObservableChanged(calendar: Calendar, timeSelector: TimeSelector) {
        fragment.loadEPG(timeSelector.getTime(calendar), false)
        viewBindings?.timeSelectors?.findViewById<RadioButton>(timeSelector.id)?.isChecked = true
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        val timeSelector = TimeSelector.from(checkedId)
        // NOW_AND_SOON also switches the day to today instead of keeping the selected date.
        if (timeSelector == TimeSelector.NOW_AND_SOON) {
            goToNow()
        } else {
            // Only the selector changes and the current day is kept. The calendar is null before
            // any day was chosen, and the observable callback ignores that case.
            observable.value = Holder(observable.value?.calendar, timeSelector)
        }
    }
}
