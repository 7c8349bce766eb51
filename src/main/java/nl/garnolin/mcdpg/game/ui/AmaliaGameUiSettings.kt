/*
 * Settings for the game UI module; they hold no values, so the builder only creates an empty
 * instance.
 */
package nl.garnolin.mcdpg.game.ui

import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleSettings

class AmaliaGameUiSettings : AmaliaModuleSettings {

    @AmaliaModuleDsl
    class Builder {

        fun build(): AmaliaGameUiSettings = AmaliaGameUiSettings()

    }

}
