/*
 * Models the context an event is tracked in. Each scope writes its own fixed properties into a
 * PrimitiveBundle through applyScopeProperties. Every subclass is private, so scopes can only be
 * made through the companion factories. Feed, Edition and Cnv carry identifiers, and the last two
 * also carry dates already formatted as Dutch weekday plus day-month-year strings in Amsterdam
 * time, so a date reads the same whatever the device's zone.
 */
package nl.pellatix.edition.domain.analytics.dispatcher

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

sealed class AnalyticsScope {

    abstract fun applyScopeProperties(bundle: PrimitiveBundle): Unit

    companion object {
        fun newFeedScope(feedName: String): AnalyticsScope = Feed(feedName)

        /**
         * Formats the epoch-millisecond value and then delegates to the string overload, so both
         * overloads produce the same Edition for the same day.
         */
        fun newEditionScope(editionId: String, editionDate: Long): AnalyticsScope {
            val dateString = dateFormat.format(Date(editionDate))

            return newEditionScope(editionId, dateString)
        }

        fun newEditionScope(editionId: String, formattedEditionDate: String): AnalyticsScope =
            Edition(editionId, formattedEditionDate)

        /**
         * The Long goes straight to DateFormat.format, which accepts a Number as milliseconds. The
         * Int id becomes its decimal string.
         */
        fun newCnvScope(cnvId: Int, date: Long): AnalyticsScope {
            val dateString = dateFormat.format(date)

            return Cnv(cnvId.toString(), dateString)
        }

        fun newDossierScope(dossier: String): AnalyticsScope = Dossier(dossier)

        fun newOtherScope(): AnalyticsScope = Other

        fun noScope(): AnalyticsScope = Unset

        /**
         * A single instance is shared by all factory calls. With PUBLICATION mode, racing threads
         * may each build one, but only the first one stored is kept.
         */
        private val dateFormat: DateFormat by lazy(LazyThreadSafetyMode.PUBLICATION) {
            SimpleDateFormat("EEEE dd-MM-yyyy", Locale("nl")).apply {
                timeZone = TimeZone.getTimeZone("Europe/Amsterdam")
            }
        }

    }

    /**
     * Marks the page as the live feed and adds the feed's name.
     */
    private data class Feed(val feedName: String) : AnalyticsScope() {
        override fun applyScopeProperties(bundle: PrimitiveBundle) {
            bundle.putString("page_identifier", "live feed")
            bundle.putString("feed_identifier", feedName)
        }
    }

    private data class Edition(
        val editionId: String,
        val editionDate: String,
    ) : AnalyticsScope() {
        override fun applyScopeProperties(bundle: PrimitiveBundle) {
            bundle.putString("edition_id", editionId)
            bundle.putString("edition_date", editionDate)
            bundle.putString("page_identifier", "edition")
        }
    }

    private data class Cnv(
        val cnvId: String,
        val cnvDate: String,
    ) : AnalyticsScope() {
        /**
         * Unlike Edition, this writes its id and date under pdf keys.
         */
        override fun applyScopeProperties(bundle: PrimitiveBundle) {
            bundle.putString("pdf_id", cnvId)
            bundle.putString("pdf_date", cnvDate)
            bundle.putString("page_identifier", "cnv")
        }
    }

    private data class Dossier(val dossier: String) : AnalyticsScope() {
        override fun applyScopeProperties(bundle: PrimitiveBundle) {
            bundle.putString("page_identifier", "live feed")
        }
    }

    private object Other : AnalyticsScope() {
        override fun applyScopeProperties(bundle: PrimitiveBundle) {
            bundle.putString("page_identifier", "other")
        }
    }

    /**
     * Adds nothing, so bundles built under noScope have no page_identifier.
     */
    private object Unset: AnalyticsScope() {
        override fun applyScopeProperties(bundle: PrimitiveBundle) {}
    }
}
