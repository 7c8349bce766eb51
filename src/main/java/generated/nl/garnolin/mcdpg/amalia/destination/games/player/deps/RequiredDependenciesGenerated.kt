/*
 * Names the twelve AmaliaModule classes this package requires as one read-only set, the longest
 * such list here. Among them is the games data module, whose own object lists the BFF network
 * client and push provider modules. Neither of those two appears in this set, so it does not
 * contain every requirement of the modules it names.
 */
package generated.nl.garnolin.mcdpg.amalia.destination.games.player.deps

import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule
import nl.garnolin.mcdpg.amalia.common.compose.AmaliaCommonComposeModule
import nl.garnolin.mcdpg.amalia.common.data.AmaliaCommonDataModule
import nl.garnolin.mcdpg.amalia.common.view.AmaliaCommonViewModule
import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataModule
import nl.garnolin.mcdpg.amalia.game.player.AmaliaGamePlayerModule
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.theme.AmaliaThemeModule
import nl.garnolin.mcdpg.amalia.tracking.AmaliaTrackingModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

public object RequiredDependenciesGenerated {
    /**
     * Like the other lists, this one is sorted by package name, and setOf keeps that order when
     * iterated.
     */
    public val modules: Set<KClass<out AmaliaModule>> = setOf(
        AmaliaAssetsModule::class,
        AmaliaAuthCoreModule::class,
        AmaliaCommonComposeModule::class,
        AmaliaCommonDataModule::class,
        AmaliaCommonViewModule::class,
        AmaliaDestinationGamesDataModule::class,
        AmaliaGamePlayerModule::class,
        AmaliaNetworkModule::class,
        AmaliaThemeModule::class,
        AmaliaTrackingModule::class,
        AmaliaUtilKotlinModule::class,
        AmaliaUtilPlatformModule::class
    )
}
