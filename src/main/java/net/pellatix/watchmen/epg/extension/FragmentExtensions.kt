/*
 * Reads a required Calendar from fragment arguments, either lazily or straight from a Bundle. It
 * also opens a Link's URL with a view intent, showing a toast and logging if that fails.
 */
package net.pellatix.watchmen.epg.extension

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.fragment.app.Fragment
import java.util.Calendar
import net.pellatix.watchmen.epg.R
import net.pellatix.watchmen.epg.entity.Link

fun Fragment.calendarArgument(key: String) = lazy { arguments.getCalendar(key) }

/**
 * A missing bundle, an absent key or a negative stored value all raise an error, because -1 marks
 * absence.
 */
fun Bundle?.getCalendar(key: String): Calendar =
    this?.getLong(key, -1L)?.takeUnless { it < 0L }?.toCalendar()
        ?: error("$key must be provided")

fun Fragment.openLink(link: Link) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link.url)))
    } catch (e: Exception) {
        Toast.makeText(requireContext(), R.string.epg_error_opening_link, Toast.LENGTH_LONG).show()
        Log.e("DPPTVGuide", "Couldn't open link $link", e)
    }
}
