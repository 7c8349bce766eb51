package nl.garnolin.mcdpg.amalia.sdk

import android.content.Context

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaInstallationException
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleInstaller

import org.koin.android.logger.AndroidLogger
import org.koin.dsl.module

public object AmaliaSdk {

    /**
     * The flag is set before any installation step. An install that throws partway can therefore
     * never be retried.
     */
    private var isInstalled = false

    /**
     * The singleton registry of all installed Amalia modules.
     */
    public val moduleRegistry: AmaliaModuleRegistry = AmaliaModuleRegistry()

    private val moduleInstaller = AmaliaModuleInstaller(moduleRegistry)

    private val amaliaKoin = AmaliaKoinContext.instance

    /**
     * The application context given to [install]; the older core player's views and ad player read it.
     */
    public lateinit var context: Context
        private set

    public fun install(
        applicationContext: Context,
        settings: AmaliaSdkSettings,
        modules: List<AmaliaModule>,
        koinLogger: org.koin.core.logger.Logger = AndroidLogger(),
        extraKoinModules: List<org.koin.core.module.Module> = emptyList(),
    ) {
        // guard against multiple installs
        if (isInstalled) {
            throw AmaliaInstallationException(
                "AmaliaSdk has already been installed! It cannot be installed again.",
            )
        }
        isInstalled = true

        // Only the application context is passed on, so Koin and the modules never hold an
        // Activity.
        val appContext = applicationContext.applicationContext
        context = appContext
        val koinModules = getKoinModules(settings)

        // preload and start Koin
        // Koin has to be started very early, because the installation process makes use of it.
        amaliaKoin.start(appContext, koinLogger)
        // Settings and the registry must be in Koin before the modules install, because
        // installation resolves them through Koin.
        amaliaKoin.load(koinModules)

        moduleInstaller.install(
            context = appContext,
            modules = modules,
            amaliaKoin = amaliaKoin,
            extraKoinModules = extraKoinModules,
        )
    }

    /**
     * The factory returns the same captured settings instance on every resolve. The registry is a
     * single anyway.
     */
    private fun getKoinModules(settings: AmaliaSdkSettings) = listOf(

        module { factory { settings } },

        module { single { moduleRegistry } },
    )

}
