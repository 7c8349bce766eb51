package generated.nl.garnolin.mcdpg.amalia.audio.queue.deps

import nl.garnolin.mcdpg.amalia.audio.article.data.AmaliaAudioArticleDataModule
import nl.garnolin.mcdpg.amalia.audio.data.AmaliaAudioDataModule
import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule
import nl.garnolin.mcdpg.amalia.monitoring.AmaliaMonitoringModule
import nl.garnolin.mcdpg.amalia.player.audio.AmaliaPlayerAudioModule
import nl.garnolin.mcdpg.amalia.player.core.AmaliaPlayerCoreModule
import nl.garnolin.mcdpg.amalia.podcast.data.AmaliaPodcastDataModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import kotlin.reflect.KClass

// Generated file. Do not edit.
object RequiredDependenciesGenerated {
    val modules: Set<KClass<out AmaliaModule>> = setOf(
        AmaliaAudioArticleDataModule::class,
        AmaliaAudioDataModule::class,
        AmaliaAuthCoreModule::class,
        AmaliaMonitoringModule::class,
        AmaliaPlayerAudioModule::class,
        AmaliaPlayerCoreModule::class,
        AmaliaPodcastDataModule::class,
        AmaliaUtilKotlinModule::class,
        AmaliaUtilPlatformModule::class,
    )
}
