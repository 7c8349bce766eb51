/*
 * Registers the podcast data module with the Amalia module system. Its prerequisite modules come
 * from the generated RequiredDependenciesGenerated set, its Koin definitions come from
 * podcastDataModules, and install does no work of its own.
 */
package nl.garnolin.mcdpg.amalia.podcast.data

import android.content.Context
import generated.nl.garnolin.mcdpg.amalia.podcast.data.deps.RequiredDependenciesGenerated
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.podcast.data.di.podcastDataModules
import org.koin.core.module.Module
import kotlin.reflect.KClass

object AmaliaPodcastDataModule : AmaliaModule {

    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> = RequiredDependenciesGenerated.modules

    override fun install(context: Context) {
        // no-op
    }

    override fun provideKoinModules(): List<Module> = podcastDataModules

    /**
     * Only delegates to the interface's default behavior.
     */
    override fun onInstallationCompleted() {
        super.onInstallationCompleted()
    }
}
