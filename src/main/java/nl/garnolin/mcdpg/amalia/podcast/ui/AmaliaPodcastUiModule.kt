/*
 * Plugs the podcast UI feature into the module system: it hands over the podcast Koin modules,
 * takes its required modules from a generated set, and answers feature checks through a provider.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui

import android.content.Context

import generated.nl.garnolin.mcdpg.amalia.podcast.ui.deps.RequiredDependenciesGenerated

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.podcast.ui.di.podcastUiModules

import org.koin.core.module.Module

import kotlin.reflect.KClass

class AmaliaPodcastUiModule(
    internal val featureProvider: () -> Set<MCDPGPodcastUiFeature> = { setOf() },
) : AmaliaModule {
    override fun install(context: Context) {
        // no logic
    }

    override fun provideKoinModules(): List<Module> = podcastUiModules

    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> = RequiredDependenciesGenerated.modules

    // Calls featureProvider on every check, so a provider that returns a changed set takes effect
    // on the next call; the default provider makes this always false.
    fun hasFeature(feature: MCDPGPodcastUiFeature): Boolean = featureProvider().contains(feature)
}
