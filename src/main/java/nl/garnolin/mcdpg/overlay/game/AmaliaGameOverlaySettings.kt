/*
 * Holds the overlay's theme data, built through a DSL Builder. The Builder's themeData starts as a
 * default MCDPGGameOverlayThemeData, so build() called with no changes still yields complete
 * settings.
 */
package nl.garnolin.mcdpg.overlay.game

import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleSettings
import nl.garnolin.mcdpg.overlay.game.ui.theme.MCDPGGameOverlayThemeData

public data class AmaliaGameOverlaySettings(
    val themeData: MCDPGGameOverlayThemeData
) : AmaliaModuleSettings {

    @AmaliaModuleDsl
    public class Builder {
        public var themeData: MCDPGGameOverlayThemeData = MCDPGGameOverlayThemeData()
        public fun build(): AmaliaGameOverlaySettings =
            AmaliaGameOverlaySettings(
                themeData = themeData
            )
    }
}
