/*
 * Models a feature switch as one of three closed variants, each with an on/off flag, config key,
 * display name and optional description; Tracking adds two init options and DebugMenu an email
 * allow-list.
 */
package nl.pellatix.config.core.domain

sealed class FeatureToggle {
    abstract val enabled: Boolean
    abstract val configName: String
    abstract val name: String
    abstract val description: String?

    data class Simple(
            override val enabled: Boolean,
            override val configName: String,
            override val name: String,
            override val description: String? = null
    ) : FeatureToggle()

    data class Tracking(
            override val enabled: Boolean,
            override val configName: String,
            override val name: String,
            override val description: String?,
            val initOptionClearCache: Boolean,
            val initOptionShipped: Boolean
    ) : FeatureToggle()

    data class DebugMenu(
            override val enabled: Boolean,
            override val configName: String,
            override val name: String,
            override val description: String?,
            val emails: List<String>
    ) : FeatureToggle() {
        // A listed email turns the menu on even while enabled is false; a null email matches no
        // entry.
        fun isEnabled(userEmail: String?) = enabled || userEmail in emails
    }
}
