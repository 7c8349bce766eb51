/*
 * Contract for privacy wall tracking: the caller sets the screen scope first, then reports screen
 * views.
 */
package nl.pellatix.feature.component.privacy.domain.tracking

import nl.pellatix.feature.component.privacy.presentation.PrivacyWallScreenContext

interface PrivacyWallTrackingDelegate {
    fun setScope(screenContext: PrivacyWallScreenContext)

    fun trackScreenView(pageViewId: String)
}
