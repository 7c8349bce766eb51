package nl.garnolin.mcdpg.amalia.overlay

import android.content.Context
import generated.nl.garnolin.mcdpg.amalia.overlay.deps.RequiredDependenciesGenerated
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.overlay.di.overlayModules
import org.koin.core.module.Module

/**
 * The Amalia overlay module: the activities and bottom sheet that show the SDK's pages over the app.
 */
public class AmaliaOverlayModule : AmaliaModule {
    override fun provideKoinModules(): List<Module> {
        return overlayModules
    }

    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> {
        return RequiredDependenciesGenerated.modules
    }

    override fun install(context: Context) {}
}
