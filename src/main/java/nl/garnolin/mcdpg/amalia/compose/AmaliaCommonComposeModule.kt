/*
 * Defines a module that builds its settings from a caller-supplied builder lambda and contributes
 * the snackbar Koin definitions held in commonComposeModules.
 */
package nl.garnolin.mcdpg.amalia.compose

import android.content.Context
import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.compose.di.commonComposeModules
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModule
import nl.garnolin.mcdpg.amalia.util.AmaliaUtilModule
import org.koin.core.module.Module
import kotlin.reflect.KClass

/**
 * The builder lambda runs once, during construction, on a new Builder, and the result of build()
 * becomes the module's settings.
 */
public class AmaliaCommonComposeModule(
    settingsBuilder: (AmaliaCommonComposeSettings.Builder.() -> Unit)
) : AmaliaModule<AmaliaCommonComposeSettings>(
    settings = AmaliaCommonComposeSettings.Builder()
        .apply(settingsBuilder)
        .build()
) {

    override fun provideKoinModules(): List<Module> = commonComposeModules

    /**
     * Lists the assets, network and util modules as the modules this one requires.
     */
    override fun requiredDependencies(): Set<KClass<*>> {
        return setOf(
            AmaliaAssetsModule::class,
            AmaliaNetworkModule::class,
            AmaliaUtilModule::class,
        )
    }

    override fun install(context: Context) {
    }

    override fun onRegistered() {
    }
}
