package nl.pellatix.edition.repositories.analytics

import java.text.SimpleDateFormat
import nl.pellatix.edition.domain.analytics.events.PrimitiveBundle

/**
 * The older analytics events' factory (written from its callers, domain/analytics/events): the common
 * properties every event bundle starts with.
 */
interface EventFactory {
    val dateFormat: SimpleDateFormat
    val loggedIn: Boolean
    val userTrackingId: String?

    fun newEventBundle(): PrimitiveBundle
}
