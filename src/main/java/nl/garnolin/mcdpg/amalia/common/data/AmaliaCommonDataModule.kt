/*
 * Registers the common data layer with the module system and starts loading the remote config once
 * installation completes. The Koin modules and required dependencies come from other definitions,
 * and install does nothing.
 */
package nl.garnolin.mcdpg.amalia.common.data

import android.content.Context
import generated.nl.garnolin.mcdpg.amalia.common.data.deps.RequiredDependenciesGenerated
import nl.garnolin.mcdpg.amalia.common.data.config.AmaliaConfigFetcher
import nl.garnolin.mcdpg.amalia.common.data.config.AmaliaConfigStore
import nl.garnolin.mcdpg.amalia.common.data.di.commonDataModules
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor

object AmaliaCommonDataModule : AmaliaModule {
    override fun provideKoinModules() = commonDataModules

    override fun requiredDependencies() = RequiredDependenciesGenerated.modules

    override fun install(context: Context) = Unit

    override fun onInstallationCompleted() {
        val store = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<AmaliaConfigStore>()
        val fetcher = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<AmaliaConfigFetcher>()
        // The listener must be added before fetch so it hears the notification sent after the
        // fetch. The Monitor is looked up on each notification. Every notification starts a
        // session, including those sent by later refresh calls.
        store.addConfigListener {
            AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<Monitor>().startSession()
        }
        fetcher.fetch()
    }
}
