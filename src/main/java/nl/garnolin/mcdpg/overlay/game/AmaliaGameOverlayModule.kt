/*
 * Registers the game overlay as an Amalia module. The constructor runs the caller's block on a
 * fresh AmaliaGameOverlaySettings.Builder and passes the built settings to AmaliaModule. The
 * module names the modules it depends on and supplies gameOverlayModules as its Koin modules. Its
 * registration and install hooks do nothing here.
 */
package nl.garnolin.mcdpg.overlay.game

import android.content.Context

import kotlin.reflect.KClass

import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule
import nl.garnolin.mcdpg.amalia.compose.AmaliaCommonComposeModule
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.overlay.AmaliaOverlayModule
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModule
import nl.garnolin.mcdpg.amalia.tracking.AmaliaTrackingModule
import nl.garnolin.mcdpg.amalia.util.AmaliaUtilModule
import nl.garnolin.mcdpg.game.data.AmaliaGameDataModule
import nl.garnolin.mcdpg.game.ui.AmaliaGameUiModule
import nl.garnolin.mcdpg.overlay.game.di.gameOverlayModules

import org.koin.core.module.Module

/**
 * The builder block runs before the superclass receives the settings, so any field the block
 * leaves unset keeps its Builder default.
 */
public class AmaliaGameOverlayModule public constructor(
    propertiesBuilder: (AmaliaGameOverlaySettings.Builder.() -> Unit)
) : AmaliaModule<AmaliaGameOverlaySettings>(AmaliaGameOverlaySettings.Builder().apply(propertiesBuilder).build()) {
    /**
     * Lists the nine module classes this one depends on; as a set, order does not matter and
     * repeats collapse.
     */
    override fun requiredDependencies(): Set<KClass<*>> {
        return setOf(
            AmaliaAssetsModule::class,
            AmaliaAuthCoreModule::class,
            AmaliaCommonComposeModule::class,
            AmaliaGameDataModule::class,
            AmaliaGameUiModule::class,
            AmaliaNetworkModule::class,
            AmaliaOverlayModule::class,
            AmaliaTrackingModule::class,
            AmaliaUtilModule::class
        )
    }

    override fun provideKoinModules(): List<Module> = gameOverlayModules

    override fun onRegistered() {
    }

    override fun install(context: Context) {
    }
}
