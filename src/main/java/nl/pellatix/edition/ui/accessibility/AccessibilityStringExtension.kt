/*
 * Marks the whole string, from 0 to its length, with one locale through a LocaleSpan, so
 * text-to-speech reads it in that language; the default locale is getLocaleNl().
 */
package nl.pellatix.edition.ui.accessibility

import android.text.SpannableString
import android.text.Spanned
import android.text.style.LocaleSpan
import nl.pellatix.common.extensions.getLocaleNl
import java.util.Locale

fun String.localizedAnnouncement(locale: Locale = getLocaleNl()): SpannableString {
    return SpannableString(this).apply {
        setSpan(LocaleSpan(locale), 0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    }
}
