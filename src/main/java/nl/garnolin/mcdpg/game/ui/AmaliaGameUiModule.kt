/*
 * Adds the game UI to the module system. Its settings are built from the caller's DSL block at
 * construction. It declares the modules it depends on and supplies its Koin definitions from
 * gameUiModules.
 */
package nl.garnolin.mcdpg.game.ui

import android.content.Context
import nl.garnolin.mcdpg.amalia.compose.AmaliaCommonComposeModule
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModule
import nl.garnolin.mcdpg.amalia.tracking.AmaliaTrackingModule
import nl.garnolin.mcdpg.amalia.util.AmaliaUtilModule
import nl.garnolin.mcdpg.game.data.AmaliaGameDataModule
import nl.garnolin.mcdpg.game.ui.di.gameUiModules
import kotlin.reflect.KClass

class AmaliaGameUiModule(
    propertiesBuilder: AmaliaGameUiSettings.Builder.() -> Unit
) : AmaliaModule<AmaliaGameUiSettings>(
    AmaliaGameUiSettings.Builder()
        .apply(propertiesBuilder)
        .build()
) {

    override fun requiredDependencies(): Set<KClass<*>> = setOf(
        AmaliaCommonComposeModule::class,
        AmaliaGameDataModule::class,
        AmaliaTrackingModule::class,
        AmaliaUtilModule::class
    )

    override fun provideKoinModules() = gameUiModules

    /**
     * The install and registration hooks do nothing; the module adds only dependencies and Koin
     * definitions.
     */
    override fun install(context: Context) {
    }

    override fun onRegistered() {
    }

}
