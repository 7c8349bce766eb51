package nl.garnolin.mcdpg.amalia.model

import kotlinx.serialization.Serializable

/**
 * The Sentry part of the SDK's remote config: whether errors are reported, and which share of
 * sessions. Off until the config says otherwise.
 */
@Serializable
class SentryConfig {
    var enabled: Boolean = false
    var sampleRate: Double = 0.0
}
