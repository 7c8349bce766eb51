/*
 * Connects the media session feature to the module system. Settings come from the caller's builder
 * lambda, Koin modules come from mediaSessionModules, and five other modules are declared as
 * required. When installation completes, the browser wrapper and the session requester are
 * resolved from the running Koin context, and the listener is registered. Each later session
 * request makes the requesting player manager the active one in the session repository.
 */
package nl.garnolin.mcdpg.amalia.mediasession

import android.content.Context
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.core.AmaliaCoreModule
import nl.garnolin.mcdpg.amalia.core.player.MediaSessionRequestListener
import nl.garnolin.mcdpg.amalia.core.player.MediaSessionRequester
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.media.data.AmaliaMediaDataModule
import nl.garnolin.mcdpg.amalia.mediasession.di.mediaSessionModules
import nl.garnolin.mcdpg.amalia.mediasession.library.AmaliaMediaBrowserWrapper
import nl.garnolin.mcdpg.amalia.mediasource.AmaliaMediaSourceModule
import nl.garnolin.mcdpg.amalia.monitoring.AmaliaMonitoringModule
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaIllegalStateException
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModule
import org.koin.core.module.Module

/**
 * The lambda runs once, during construction, against a fresh Builder. Any value it leaves unset
 * keeps the Builder's default.
 */
public class AmaliaMediaSessionModule(
    settingsBuilder: (AmaliaMediaSessionSettings.Builder) -> Unit,
) : AmaliaModule<AmaliaMediaSessionSettings>(
    AmaliaMediaSessionSettings.Builder().apply(settingsBuilder).build(),
) {

    override fun onRegistered() {
    }

    override fun install(context: Context) {
    }

    private val mediaSessionRequestListener =
        object : MediaSessionRequestListener {
            // This is lazy so Koin is first looked up when a session is requested, not when the
            // module is constructed. The listener object is created together with the module.
            private val sessionRepository: AmaliaPlayerManagerSessionRepository by lazy {
                AmaliaKoinContext.instance.koinApplication?.koin?.get<AmaliaPlayerManagerSessionRepository>()
                    ?: throw AmaliaIllegalStateException("Can't inject koin instances before AmaliaKoinContext has been started")
            }

            // Each request replaces the previously active player manager. The context argument
            // plays no part in which manager is stored.
            override fun onSessionRequested(context: Context, playerManager: PlayerManager) {
                sessionRepository.setActivePlayerManagerSession(playerManager)
            }
        }

    override fun provideKoinModules(): List<Module> = mediaSessionModules

    override fun onInstallationCompleted() {
        // Resolve the browser wrapper first so it exists before any session request is handled.
        AmaliaKoinContext.instance.koinApplication?.koin?.get<AmaliaMediaBrowserWrapper>()
            ?: throw AmaliaIllegalStateException("Can't inject koin instances before AmaliaKoinContext has been started")
        // Koin must already be started here; otherwise each lookup throws
        // AmaliaIllegalStateException.
        val mediaSessionRequester: MediaSessionRequester =
            AmaliaKoinContext.instance.koinApplication?.koin?.get<MediaSessionRequester>()
                ?: throw AmaliaIllegalStateException("Can't inject koin instances before AmaliaKoinContext has been started")
        // Registration comes last, so a failed lookup above throws before any listener is
        // attached.
        mediaSessionRequester.registerRequestListener(mediaSessionRequestListener)
    }

    override fun requiredDependencies(): Set<KClass<*>> = setOf(
        AmaliaAssetsModule::class,
        AmaliaCoreModule::class,
        AmaliaMediaDataModule::class,
        AmaliaMediaSourceModule::class,
        AmaliaMonitoringModule::class,
    )
}
