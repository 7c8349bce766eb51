/*
 * Lets observers follow whether a push toggle should show.
 */
package nl.pellatix.edition.repositories.eom

import nl.pellatix.common.observer.Observable

interface EomFeedPushToggleRepository : Observable {
    fun markDismissedByUser()
    fun shouldShowToggle(): Boolean
}
