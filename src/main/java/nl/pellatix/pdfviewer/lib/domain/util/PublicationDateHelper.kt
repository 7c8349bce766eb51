/*
 * Splits a dashed date string into its three numbers and falls back to zeros, with a logged error,
 * when a part is not a number.
 */
package nl.pellatix.pdfviewer.lib.domain.util

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import nl.pellatix.domain.cnv.pdf.data.enity.PublicationDate

/**
 * Reads a publication date written "year-month-day"; an unreadable date gives 0-0-0.
 */
object PublicationDateHelper {
    fun createPublicationDate(stringDate: String): PublicationDate {
        return try {
            val year = stringDate.substringBefore("-").toInt()
            // The month is the text between the first and second dash, so "7-8-9" gives year 7,
            // month 8 and day 9.
            val month = stringDate.substringAfter("-").substringBefore("-").toInt()
            // The day is read after the last dash. A string with one dash such as "7-8" therefore
            // gives 7-8-8, and "7" alone gives 7-7-7.
            val day = stringDate.substringAfterLast("-").toInt()

            PublicationDate(year, month, day)
        } catch (e: NumberFormatException) {
            Tolbaaken.log(e.message, e, TolbaakenLogLevel.Error)
            PublicationDate(0, 0, 0)
        }
    }
}
