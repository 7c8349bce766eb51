/*
 * Feeds a spinner with one entry per day from `from` to `to`. Each day is labelled by its distance
 * from today: a word such as today or tomorrow within two days either side, and a weekday with a
 * numeric date otherwise. The days and their distances are computed once, at construction, so the
 * labels stay relative to the day the adapter was built. When isAlignedEnd is set, the text is
 * end-aligned in both the closed view and the dropdown views.
 */
package net.pellatix.watchmen.epg.adapter

import android.content.Context
import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import java.util.Calendar
import net.pellatix.watchmen.epg.R
import net.pellatix.watchmen.epg.extension.daysBetween
import net.pellatix.watchmen.epg.extension.rangeList

class DateAdapter(
    context: Context,
    from: Calendar,
    to: Calendar,
    private val isAlignedEnd: Boolean = false,
) : ArrayAdapter<String>(context, R.layout.support_simple_spinner_dropdown_item) {
    data class DateRelativeToToday(
        val date: Calendar,
        val numberOfDaysBetweenDateAndToday: Long
    ) {
        val isToday: Boolean = numberOfDaysBetweenDateAndToday == 0L
    }

    /**
     * Today is read again for each element. A negative distance means the date lies before today,
     * which is why -1 maps to yesterday.
     */
    val days = from.rangeList(to)
        .map { calendar ->
            val today = Calendar.getInstance()
            val numberOfDaysBetweenDateAndToday = today.daysBetween(calendar)
            DateRelativeToToday(
                date = calendar,
                numberOfDaysBetweenDateAndToday = numberOfDaysBetweenDateAndToday
            )
        }

    /**
     * Nothing is added to ArrayAdapter's own list, so the count and the items come from days
     * instead.
     */
    override fun getCount(): Int = days.size

    override fun getItem(position: Int): String {
        // For example, a date five days after today gives 5 and falls through to the
        // formatted-date branch.
        return when (val numberOfDaysBetweenDateAndToday = days[position].numberOfDaysBetweenDateAndToday) {
            -2L -> context.getString(R.string.epg_before_yesterday)
            -1L -> context.getString(R.string.epg_yesterday)
            0L -> context.getString(R.string.epg_today)
            1L -> context.getString(R.string.epg_tomorrow)
            2L -> context.getString(R.string.epg_after_tomorrow)
            else -> {
                val formattedDate = DateUtils.formatDateTime(
                    context,
                    days[position].date.timeInMillis,
                    DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NUMERIC_DATE
                )
                // Upper-cases the first character, because the formatted weekday may begin in
                // lower case in some locales.
                formattedDate.capitalize()
            }
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent)

        // The type check skips the change when the inflated view is not a TextView.
        if (isAlignedEnd && view is TextView) {
            view.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
        }

        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getDropDownView(position, convertView, parent)

        if (isAlignedEnd && view is TextView) {
            view.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
        }

        return view
    }
}
