package nl.garnolin.mcdpg.amalia.audio.queue

import android.content.Context
import generated.nl.garnolin.mcdpg.amalia.audio.queue.deps.RequiredDependenciesGenerated
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.audio.queue.autoplay.AutoPlayTriggerObserver
import nl.garnolin.mcdpg.amalia.audio.queue.di.audioQueueModules
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module

/**
 * Module that provides an audio queue feature.
 *
 * When [MCDPGAudioQueueFeature.AutoPlayNext] is enabled, the next item in the queue is played automatically once the current item has fully played.
 *
 * @param featureProvider Provides a set of features that are enabled for the audio queue. See [MCDPGAudioQueueFeature].
 */
public class AmaliaAudioQueueModule(
    internal val featureProvider: () -> Set<MCDPGAudioQueueFeature> = { setOf() },
) : AmaliaModule {

    // Nothing is needed at install; the autoplay observer is resolved from Koin in
    // onInstallationCompleted.
    override fun install(context: Context) = Unit // No-op

    override fun provideKoinModules(): List<Module> = audioQueueModules

    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> = RequiredDependenciesGenerated.modules

    // The feature set is read at this point, so the observer starts only if AutoPlayNext is
    // enabled when installation completes.
    override fun onInstallationCompleted() {
        if (featureProvider().contains(MCDPGAudioQueueFeature.AutoPlayNext)) {
            // Enables the autoplay listener
            AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<AutoPlayTriggerObserver>().start()
        }
    }
}
