/*
 * Observable holder of the info for the most recently published edition.
 */
package nl.pellatix.edition.repositories.eom

import nl.pellatix.common.observer.Observable

interface MobileEditionPublishRepository : Observable {
    var lastEditionPublishInfo: MobileEditionPublishedInfo?
}
