package nl.pellatix.edition.repositories.analytics

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.LazyThreadSafetyMode
import nl.pellatix.edition.domain.analytics.events.PrimitiveBundle

sealed class AnalyticsScope {
    abstract fun applyScopeProperties(bundle: PrimitiveBundle)

    companion object {
        private val dateFormat: DateFormat by lazy(LazyThreadSafetyMode.PUBLICATION) {
            SimpleDateFormat("EEEE dd-MM-yyyy", Locale("nl")).apply {
                timeZone = TimeZone.getTimeZone("Europe/Amsterdam")
            }
        }

        /** Create a new [Feed] scope from a feed name [feedName]. */
        fun newFeedScope(feedName: String): AnalyticsScope = Feed(feedName)

        /** Create a new [Edition] scope from an edition id and a date in milliseconds (from epoch) [editionDate]. */
        fun newEditionScope(editionId: String, editionDate: Long): AnalyticsScope {
            return dateFormat.format(Date(editionDate)).let { formattedDate ->
                newEditionScope(editionId, formattedDate)
            }
        }

        /** Create a new [Edition] scope from an edition id and an already-formatted date string [formattedEditionDate], formatted with the same format in [dateFormat]. */
        fun newEditionScope(editionId: String, formattedEditionDate: String): AnalyticsScope =
                Edition(editionId, formattedEditionDate)

        /** Create a new [Cnv] scope from a cnvId and a date in milliseconds (from epoch) [date]. */
        fun newCnvScope(cnvId: Int, date: Long): AnalyticsScope = Cnv(
                cnvId.toString(),
                dateFormat.format(date)
        )

        /** Returns the [Other] scope. */
        fun newOtherScope(): AnalyticsScope = Other

        /** Returns the [Unset] scope, which marks that no scope has been set. */
        fun noScope(): AnalyticsScope = Unset
    }

    private data class Feed(
            private val feedName: String
    ) : AnalyticsScope() {
        override fun applyScopeProperties(bundle: PrimitiveBundle) {
            bundle.putString("page_identifier", "live feed")
            bundle.putString("feed_identifier", feedName)
        }
    }

    private data class Edition(
            private val editionId: String,
            private val editionDate: String
    ) : AnalyticsScope() {
        override fun applyScopeProperties(bundle: PrimitiveBundle) {
            bundle.putString("edition_id", editionId)
            bundle.putString("edition_date", editionDate)
            bundle.putString("page_identifier", "edition")
        }
    }

    private data class Cnv(
            private val cnvId: String,
            private val cnvDate: String
    ) : AnalyticsScope() {
        override fun applyScopeProperties(bundle: PrimitiveBundle) {
            bundle.putString("pdf_id", cnvId)
            bundle.putString("pdf_date", cnvDate)
            bundle.putString("page_identifier", "cnv")
        }
    }

    private object Other : AnalyticsScope() {
        override fun applyScopeProperties(bundle: PrimitiveBundle) {
            bundle.putString("page_identifier", "other")
        }
    }

    private object Unset : AnalyticsScope() {
        override fun applyScopeProperties(bundle: PrimitiveBundle) {
            // Intentionally empty: this object only marks that no scope has been set.
        }
    }
}
