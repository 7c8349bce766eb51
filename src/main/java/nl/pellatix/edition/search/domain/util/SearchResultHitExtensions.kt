/*
 * Parses search-response publication timestamps into short Dutch display strings. It also offers a
 * shortcut to a view's recommended image URL. The three formatters are built lazily on first use
 * and shared by every call.
 */
package nl.pellatix.edition.search.domain.util

import android.text.format.DateUtils
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import nl.pellatix.common.extensions.firstRecommendedImageUrl as imageUrlFor
import nl.pellatix.edition.search.model.SearchResultViewData

private val locale = Locale("nl", "NL")
private val searchResponseDateFormat by lazy { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", locale) }
private val todayDateFormat by lazy { SimpleDateFormat("HH:mm", locale) }
private val otherDateFormat by lazy { SimpleDateFormat("d-M-yyyy", locale) }

internal fun SearchResultViewData.firstRecommendedImageUrl(
	width: Int = 80,
	height: Int = 250,
	fallback: String = "",
) = imageUrls.imageUrlFor(width, height, fallback)

internal fun parseSearchPublicationDate(date: String): Date? {
	// Any exception, including the one `!!` throws on a null parse result, is logged at error
	// level and becomes null.
	return try {
		searchResponseDateFormat.parse(date)!!
	} catch (exception: Exception) {
		Tolbaaken.log(
			"Date parsing is broken for a date string - $date",
			exception,
			TolbaakenLogLevel.Error,
		)
		null
	}
}

internal fun String.parseAsDateAndFormat(fallback: String? = null): String? {
	val publicationDate = parseSearchPublicationDate(this)
	return publicationDate?.let {
		// A date from today shows only the time followed by "uur", as in "14:05 uur". Other days
		// show day-month-year without leading zeros. An unparseable string yields fallback.
		if (publicationDate.isToday()) {
			"${todayDateFormat.format(it)} uur"
		} else {
			otherDateFormat.format(it)
		}
	} ?: fallback
}

internal fun Date.isToday(): Boolean {
	return DateUtils.isToday(time)
}
