package nl.garnolin.mcdpg.amalia.core

import android.content.Context
import be.pellatix.consentstringprovider.ConsentStringProvider
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.ads.settings.AdSettingsStateHolder
import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.core.core.cache.AmaliaConfigManager
import nl.garnolin.mcdpg.amalia.di.engineModules
import nl.garnolin.mcdpg.amalia.media.data.AmaliaMediaDataModule
import nl.garnolin.mcdpg.amalia.mediasource.AmaliaMediaSourceModule
import nl.garnolin.mcdpg.amalia.monitoring.AmaliaMonitoringModule
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.sdk.cache.Cache
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaDependencyException
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModule
import nl.garnolin.mcdpg.amalia.tracking.AmaliaTrackingModule
import nl.garnolin.mcdpg.amalia.util.AmaliaUtilModule
import org.koin.core.component.get
import org.koin.core.module.Module

/**
 * Module that implements the core of the Amalia SDK, containing
 * all the logic for playback.
 */
internal class AmaliaCoreModule(settingsBuilder: AmaliaCoreSettings.Builder.() -> Unit) :
    AmaliaModule<AmaliaCoreSettings>(AmaliaCoreSettings.Builder().apply(settingsBuilder).build()),
    AmaliaKoinComponent {
    /**
     * Installs the module; requires ConsentStringProvider version 190 or higher.
     */
    override fun install(context: Context) {
        // Versions compare as plain integers, with 1.9.0 encoded as 190. Any older provider aborts
        // installation here, before the cache is touched.
        if (ConsentStringProvider.getProviderVersion() < 190) {
            throw AmaliaDependencyException(
                "ConsentStringProvider must be 1.9.0+ (190+), current version is: " +
                    ConsentStringProvider.getProviderVersion()
            )
        }
        // Runs only once the version check has passed. A thrown exception therefore leaves the
        // cache uninitialised.
        Cache.getInstance().init(context)
    }

    /**
     * Called when the module has been registered and installed.
     */
    override fun onInstallationCompleted() {
        AmaliaConfigManager.run {
            // The listener is added before init(), so a config result delivered during init() is
            // still seen. Every callback starts a monitor session, and an exception is sent only
            // when present.
            addConfigListener { _, exception ->
                get<Monitor>().run {
                    startSession()
                    exception?.let { sendException(it) }
                }
            }
            init()
        }
        // Ad settings are initialised after config loading has been started.
        AdSettingsStateHolder.getInstance().init()
    }

    /**
     * Provides Koin modules for dependency injection.
     * @return A list of Koin modules
     */
    override fun provideKoinModules(): List<Module> {
        return engineModules
    }

    /**
     * Specifies the modules that are required dependencies for this module.
     * @return A set of required module dependencies
     */
    override fun requiredDependencies(): Set<KClass<*>> =
        setOf(
            AmaliaAssetsModule::class, AmaliaMediaDataModule::class, AmaliaMediaSourceModule::class, AmaliaMonitoringModule::class,
            AmaliaNetworkModule::class, AmaliaTrackingModule::class, AmaliaUtilModule::class
        )

    /**
     * Nothing happens at registration; setup is done in install and onInstallationCompleted.
     */
    override fun onRegistered() = Unit

    /**
     * An empty companion lets extensions be declared on AmaliaCoreModule.Companion.
     */
    companion object
}
