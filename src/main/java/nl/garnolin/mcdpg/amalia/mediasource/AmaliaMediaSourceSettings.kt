/*
 * Settings for the media source module carry no values; the DSL builder only creates an empty
 * instance.
 */
package nl.garnolin.mcdpg.amalia.mediasource

import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleSettings

class AmaliaMediaSourceSettings :
    AmaliaModuleSettings {
    @AmaliaModuleDsl
    class Builder {
        fun build() = AmaliaMediaSourceSettings()
    }
}
