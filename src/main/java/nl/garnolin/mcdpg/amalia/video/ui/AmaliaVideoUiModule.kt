/*
 * Registers the video UI as a module: it takes its dependencies from a generated set, supplies its
 * Koin modules, and does nothing on install.
 */
package nl.garnolin.mcdpg.amalia.video.ui

import android.content.Context
import generated.nl.garnolin.mcdpg.amalia.video.ui.deps.RequiredDependenciesGenerated
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.video.ui.di.videoUiModules
import org.koin.core.module.Module
import kotlin.reflect.KClass

public class AmaliaVideoUiModule @JvmOverloads constructor(
    internal val featureProvider: () -> Set<MCDPGVideoFeature> = { emptySet() },
) : AmaliaModule {

    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> {
        return RequiredDependenciesGenerated.modules
    }

    override fun provideKoinModules(): List<Module> {
        return videoUiModules
    }

    override fun install(context: Context) {}
}
