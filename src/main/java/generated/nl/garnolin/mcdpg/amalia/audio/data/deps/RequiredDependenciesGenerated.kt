package generated.nl.garnolin.mcdpg.amalia.audio.data.deps

import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.player.core.AmaliaPlayerCoreModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import kotlin.reflect.KClass

// Generated file. Do not edit.
object RequiredDependenciesGenerated {
    val modules: Set<KClass<out AmaliaModule>> = setOf(
        AmaliaNetworkModule::class,
        AmaliaPlayerCoreModule::class,
        AmaliaUtilKotlinModule::class,
        AmaliaUtilPlatformModule::class,
    )
}
