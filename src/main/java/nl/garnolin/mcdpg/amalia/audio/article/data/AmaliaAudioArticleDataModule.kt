/*
 * Connects the audio-article data layer to the module system. It supplies the Koin definitions
 * from audioArticleDataModules and a dependency set, and it does nothing at install or after
 * installation beyond the interface's default.
 */
package nl.garnolin.mcdpg.amalia.audio.article.data

import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred

import generated.nl.garnolin.mcdpg.amalia.audio.article.data.deps.RequiredDependenciesGenerated

import nl.garnolin.mcdpg.amalia.audio.article.data.di.audioArticleDataModules
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

import org.koin.core.module.Module

import kotlin.reflect.KClass

@StabilityInferred(parameters = 0)
object AmaliaAudioArticleDataModule : AmaliaModule {

    override fun provideKoinModules(): List<Module> =
        audioArticleDataModules

    /**
     * The set comes from generated code rather than being listed by hand here.
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> =
        RequiredDependenciesGenerated.modules

    override fun install(context: Context) {
    }

    override fun onInstallationCompleted() {
        super.onInstallationCompleted()
    }
}
