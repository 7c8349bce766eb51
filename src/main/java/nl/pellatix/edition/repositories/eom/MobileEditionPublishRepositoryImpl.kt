/*
 * Keeps the latest publish info and delegates observer registration to an ObservableBase.
 * Observers are notified only when a newly assigned value differs from the current one by equals.
 */
package nl.pellatix.edition.repositories.eom

import nl.pellatix.common.observer.Observable
import nl.pellatix.common.observer.ObservableBase

class MobileEditionPublishRepositoryImpl(
    private val observable: ObservableBase = ObservableBase()
) : MobileEditionPublishRepository, Observable by observable {
    override var lastEditionPublishInfo: MobileEditionPublishedInfo? = null
        set(value) {
            if (field != value) {
                field = value
                observable.notifyObservers()
            }
        }
}
