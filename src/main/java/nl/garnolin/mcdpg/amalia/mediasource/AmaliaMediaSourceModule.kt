/*
 * Registers media sources with the SDK: settings come from applying the caller's lambda to a fresh
 * Builder, Koin definitions come from mediaSourceModules, and the assets module is declared as a
 * required dependency. The registration and install hooks do nothing.
 */
package nl.garnolin.mcdpg.amalia.mediasource

import android.content.Context
import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.mediasource.di.mediaSourceModules
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModule
import org.koin.core.module.Module
import kotlin.reflect.KClass

class AmaliaMediaSourceModule(
    settingsBuilder: AmaliaMediaSourceSettings.Builder.() -> Unit,
) : AmaliaModule<AmaliaMediaSourceSettings>(AmaliaMediaSourceSettings.Builder().apply(settingsBuilder).build()) {
    override fun provideKoinModules(): List<Module> = mediaSourceModules

    override fun requiredDependencies(): Set<KClass<*>> =
        setOf(
            AmaliaAssetsModule::class,
        )

    override fun onRegistered() {}

    override fun install(context: Context) {}
}
