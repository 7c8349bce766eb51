package nl.garnolin.mcdpg.amalia.util

import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleSettings

/**
 * The [AmaliaUtilSettings] contains the settings that may be used to configure the [AmaliaUtilModule].
 *
 * It currently holds no settings.
 */
class AmaliaUtilSettings : AmaliaModuleSettings {

    /**
     * The [AmaliaUtilSettings.Builder] can be used to provide the needed settings to the [AmaliaUtilModule].
     */
    @AmaliaModuleDsl
    class Builder {
        /**
         * Takes no input, so each call returns a new settings object with no fields.
         */
        fun build(): AmaliaUtilSettings {
            return AmaliaUtilSettings()
        }
    }
}
