/*
 * Sealed base for teaser view data, so subtypes stay within this module and a when over them can
 * be exhaustive.
 */
package nl.pellatix.edition.feature.component.model.teasers

import nl.pellatix.edition.teasers.domain.model.teasers.TeaserDestination
import nl.pellatix.edition.teasers.domain.model.teasers.TeaserReadHistory

sealed class TeaserViewData {
    /**
     * Subtypes that don't override this get Disabled.
     */
    open val readHistory: TeaserReadHistory = TeaserReadHistory.Disabled
    abstract val teaserDestination: TeaserDestination
    abstract val trackingViewData: TeaserTrackingViewData?
}
