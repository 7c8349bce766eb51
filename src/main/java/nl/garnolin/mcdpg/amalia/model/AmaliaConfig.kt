package nl.garnolin.mcdpg.amalia.model

import kotlinx.serialization.Serializable

@Serializable
class AmaliaConfig {

    //Ad tag purposes that are required
    var adTagRequiredPurposes = ArrayList(listOf("1", "2", "3", "4", "7", "9", "10"))
    var sentry = SentryConfig()
}
