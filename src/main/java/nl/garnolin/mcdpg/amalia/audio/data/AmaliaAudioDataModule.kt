/*
 * Hooks the audio data layer into the module system: it hands over the Koin modules from
 * audioDataModules, reports its required modules from a generated set, and does nothing at install
 * time.
 */
package nl.garnolin.mcdpg.amalia.audio.data

import android.content.Context
import generated.nl.garnolin.mcdpg.amalia.audio.data.deps.RequiredDependenciesGenerated
import nl.garnolin.mcdpg.amalia.audio.data.di.audioDataModules
import nl.garnolin.mcdpg.amalia.audio.data.repository.AmaliaAudioConfigRepository
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.component.KoinComponent
import org.koin.core.module.Module
import kotlin.reflect.KClass

internal object AmaliaAudioDataModule : AmaliaModule, KoinComponent {

    override fun install(context: Context) {
        // nothing
    }

    override fun provideKoinModules(): List<Module> {
        return audioDataModules
    }

    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> {
        return RequiredDependenciesGenerated.modules
    }

    /**
     * Runs after installation, so Koin must be started by now; it fetches the config repository
     * singleton and starts its prefetch.
     */
    override fun onInstallationCompleted() {
        AmaliaKoinContext.instance.requireKoin("Inject koin instances")
            .get<AmaliaAudioConfigRepository>()
            .prefetch()
    }
}
