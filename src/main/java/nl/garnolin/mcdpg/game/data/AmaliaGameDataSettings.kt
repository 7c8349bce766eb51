/*
 * Holds the module's settings and a DSL builder for them. The legacy game device id flag stays
 * false unless legacyGameDeviceId is called, and calling it with no argument turns the flag on.
 */
package nl.garnolin.mcdpg.game.data

import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleSettings

data class AmaliaGameDataSettings(
    val isLegacyGameDeviceIdEnabled: Boolean
) : AmaliaModuleSettings {

    @AmaliaModuleDsl
    class Builder {

        private var isLegacyGameDeviceId: Boolean = false

        fun legacyGameDeviceId(enabled: Boolean = true) {
            isLegacyGameDeviceId = enabled
        }

        fun build() = AmaliaGameDataSettings(
            isLegacyGameDeviceIdEnabled = isLegacyGameDeviceId
        )
    }
}
