/*
 * Base for the analytics events: it puts the event name under the "event" key in a Bundle.
 */
package nl.pellatix.seduction.domain.analytics.contentblocker

import android.os.Bundle

internal abstract class Event(
    private val eventName: String
) {

    /**
     * Subclasses call this and then add their own keys.
     */
    open fun asBundle(): Bundle = Bundle().apply {
        putString("event", eventName)
    }

}
