package nl.garnolin.mcdpg.amalia.push.provider.model

/**
 * The group a push subscription of the SDK belongs to.
 */
public enum class MCDPGPushSubscriptionNamespace {
    Games,
    PodcastSeries,
}
