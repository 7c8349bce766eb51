/*
 * Registers the video data feature as an AmaliaModule: installing on a Context does nothing, its
 * required modules come from a generated set, and its Koin modules are the videoModernDataModules
 * list.
 */
package nl.garnolin.mcdpg.amalia.video.data

import android.content.Context
import generated.nl.garnolin.mcdpg.amalia.video.data.deps.RequiredDependenciesGenerated
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.video.data.di.videoModernDataModules
import org.koin.core.module.Module
import kotlin.reflect.KClass

public class AmaliaVideoDataModule(val privacyHandler: MCDPGVideoPrivacyHandler) : AmaliaModule {

    /**
     * Nothing runs at install time.
     */
    override fun install(context: Context) {
    }

    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> {
        return RequiredDependenciesGenerated.modules
    }

    override fun provideKoinModules(): List<Module> {
        return videoModernDataModules
    }
}
