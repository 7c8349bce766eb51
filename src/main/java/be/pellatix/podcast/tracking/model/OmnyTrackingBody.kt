/*
 * Groups a growable list of tracking events under a source label that starts as "MobileApp".
 */
package be.pellatix.podcast.tracking.model

import java.util.ArrayList

class OmnyTrackingBody {
    private var source = "MobileApp"
    val events = ArrayList<OmnyTrackingEvent>()

    fun setCompleted(completed: Boolean) {

    }
}
