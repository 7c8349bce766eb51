/*
 * A spinner that lists the days of a date range through DateAdapter, preselects today, and reports
 * selections to listener as DateAdapter.DateRelativeToToday values. Until setDateRange installs a
 * DateAdapter, no selection is reported. The listener is only notified on real selection events,
 * so it should be assigned before setDateRange if the initial selection of today matters.
 */
package net.pellatix.watchmen.epg.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.AdapterView

import androidx.appcompat.widget.AppCompatSpinner

import java.util.Calendar

import net.pellatix.watchmen.epg.R
import net.pellatix.watchmen.epg.adapter.DateAdapter

class EPGDatePickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.spinnerStyle
) : AppCompatSpinner(context, attrs, defStyleAttr) {

    var listener: OnDateSelectedListener? = null

    init {
        isClickable = true
        onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                (adapter as? DateAdapter)?.days?.get(position)?.apply {
                    listener?.onDateSelected(this)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        gravity = Gravity.END
    }

    fun setDateRange(from: Calendar, to: Calendar) {
        adapter = DateAdapter(context, from, to, true)
        // Finds the position flagged as today, or -1 if the range does not include today.
        val index = (adapter as DateAdapter).days.indexOfFirst { it.isToday }

        setSelection(index)
    }

    interface OnDateSelectedListener {
        fun onDateSelected(date: DateAdapter.DateRelativeToToday)
    }
}
