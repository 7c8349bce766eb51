/*
 * Settings for the common compose module, created through a DSL-marked Builder that has no
 * options.
 */
package nl.garnolin.mcdpg.amalia.compose

import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleSettings

public class AmaliaCommonComposeSettings : AmaliaModuleSettings {
    @AmaliaModuleDsl
    public class Builder {
        public fun build(): AmaliaCommonComposeSettings = AmaliaCommonComposeSettings()
    }
}
