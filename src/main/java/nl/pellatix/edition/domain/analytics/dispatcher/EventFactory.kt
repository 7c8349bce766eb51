/*
 * Supplies new event bundles together with the login state, tracking id and date format.
 */
package nl.pellatix.edition.domain.analytics.dispatcher

import java.text.SimpleDateFormat

interface EventFactory {
    val dateFormat: SimpleDateFormat
    val loggedIn: Boolean
    val userTrackingId: String?

    fun newEventBundle(): PrimitiveBundle
}
