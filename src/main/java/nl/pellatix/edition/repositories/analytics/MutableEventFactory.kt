package nl.pellatix.edition.repositories.analytics

/**
 * The [EventFactory] whose user state and scope are set as they change (written from EventFactoryImpl).
 */
interface MutableEventFactory : EventFactory {
    override var loggedIn: Boolean
    var analyticsScope: AnalyticsScope
    override var userTrackingId: String?
}
