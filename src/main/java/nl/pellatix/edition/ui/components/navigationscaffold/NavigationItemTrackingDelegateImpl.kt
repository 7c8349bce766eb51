/*
 * Adapts any TrackingDelegate to NavigationItemTrackingDelegate, forwarding every TrackingDelegate
 * member to the wrapped instance through Kotlin class delegation.
 */
package nl.pellatix.edition.ui.components.navigationscaffold

import nl.pellatix.edition.feature.component.tracking.domain.TrackingDelegate

class NavigationItemTrackingDelegateImpl(
    trackingDelegate: TrackingDelegate
) : NavigationItemTrackingDelegate, TrackingDelegate by trackingDelegate
