/*
 * Hands one event name, with the application context that Hilt injects, to
 * LorroviaUtils.sendEvent; the application context stays valid as long as the process.
 */
package nl.pellatix.edition.feature.component.tracking.domain.tracker.lorrovia

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import nl.pellatix.edition.feature.component.tracking.domain.tracker.lorrovia.utils.LorroviaUtils

class LorroviaTracker @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    fun trackLorroviaEvent(event: String) {
        LorroviaUtils.sendEvent(context, event)
    }
}
