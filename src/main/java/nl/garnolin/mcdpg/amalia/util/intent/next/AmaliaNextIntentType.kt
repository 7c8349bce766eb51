/*
 * The two kinds a queued next intent can have: Service or Activity.
 */
package nl.garnolin.mcdpg.amalia.util.intent.next

public enum class AmaliaNextIntentType {
    Service,

    @Suppress("Unused")
    Activity,
}
