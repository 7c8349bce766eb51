package nl.pellatix.edition.repositories.eom

import nl.pellatix.common.observer.Observable
import nl.pellatix.common.observer.ObservableBase

class MobileEditionPublishRepositoryImpl : MobileEditionPublishRepository, Observable by ObservableBase() {
    override var lastEditionPublishInfo: MobileEditionPublishedInfo? = null
        set(value) {
            // Data-class equality means assigning an equal info again notifies no observers.
            if (field != value) {
                field = value
                notifyObservers()
            }
        }
}
