/*
 * Plugs the video player into the module system by handing over its dependency-injection modules
 * and a generated set of required modules. After installation it resolves the ad settings and
 * tracking params providers and initialises each one, in that order. The two constructor flags are
 * exposed as public values.
 */
package nl.garnolin.mcdpg.amalia.player.video

import android.content.Context
import generated.nl.garnolin.mcdpg.amalia.player.video.deps.RequiredDependenciesGenerated
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.player.video.ad.AdSettingsProvider
import nl.garnolin.mcdpg.amalia.player.video.di.videoPlayerModules
import nl.garnolin.mcdpg.amalia.player.video.tracking.VideoPlayerTrackingParamsProvider
import org.koin.core.component.get
import org.koin.core.module.Module
import kotlin.reflect.KClass

public class AmaliaPlayerVideoModule(
    public val debugLogsEnabled: Boolean = false,
    public val singleLivePlayer: Boolean = true
) : AmaliaModule, AmaliaKoinComponent {

    override fun provideKoinModules(): List<Module> = videoPlayerModules

    /**
     * The cast warning is suppressed because the generated set is returned directly as the
     * declared type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> = RequiredDependenciesGenerated.modules

    /**
     * This runs after installation because resolving from the container needs the injected
     * definitions to be registered already.
     */
    override fun onInstallationCompleted() {
        get<AdSettingsProvider>()
            .init()

        get<VideoPlayerTrackingParamsProvider>()
            .init()
    }

    override fun install(context: Context) {
        // nothing to do
    }
}
