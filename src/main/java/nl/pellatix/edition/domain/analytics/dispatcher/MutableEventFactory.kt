package nl.pellatix.edition.domain.analytics.dispatcher

/**
 * The event factory whose common properties are set as the user's state changes (written from its
 * implementation, EventFactoryImpl).
 */
interface MutableEventFactory : EventFactory {
    override var loggedIn: Boolean
    override var userTrackingId: String?
    var analyticsScope: AnalyticsScope
}
