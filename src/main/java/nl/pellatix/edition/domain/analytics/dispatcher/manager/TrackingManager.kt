/*
 * Groups the injected AnalyticsDispatcher, PushTracker, CnvTracker and LorroviaTracker as public
 * read-only properties so callers reach each one through a single object; it adds no behaviour of
 * its own.
 */
package nl.pellatix.edition.domain.analytics.dispatcher.manager

import javax.inject.Inject
import nl.pellatix.edition.domain.analytics.dispatcher.AnalyticsDispatcher
import nl.pellatix.edition.domain.analytics.dispatcher.tracker.CnvTracker
import nl.pellatix.edition.domain.analytics.dispatcher.tracker.PushTracker
import nl.pellatix.edition.feature.component.tracking.domain.tracker.lorrovia.LorroviaTracker

class TrackingManager @Inject constructor(
    @Deprecated("")
    val analyticsDispatcher: AnalyticsDispatcher,
    val push: PushTracker,
    val cnv: CnvTracker,
    val lorrovia: LorroviaTracker
) {

}
