/*
 * Plugs the audio UI into the Amalia module system. Its settings are built once from the caller's
 * builder lambda. It declares the modules it depends on and hands its Koin definitions to the
 * host. Installation and registration do nothing here. The real setup happens in
 * onInstallationCompleted, which resolves the audio intent factory and the notification intent
 * provider from Koin. It then points the provider at the factory, so that media notifications open
 * the audio player.
 */
package nl.garnolin.mcdpg.amalia.audio.ui

import android.content.Context
import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.audio.data.AmaliaAudioDataModule
import nl.garnolin.mcdpg.amalia.audio.ui.di.audioModules
import nl.garnolin.mcdpg.amalia.audio.ui.podcast.MCDPGAudioIntentFactory
import nl.garnolin.mcdpg.amalia.auth.AmaliaAuthContentModule
import nl.garnolin.mcdpg.amalia.auth.AmaliaAuthModule
import nl.garnolin.mcdpg.amalia.core.AmaliaCoreModule
import nl.garnolin.mcdpg.amalia.media.data.AmaliaMediaDataModule
import nl.garnolin.mcdpg.amalia.mediasession.AmaliaMediaSessionModule
import nl.garnolin.mcdpg.amalia.mediasession.notification.AmaliaMediaNotificationIntentProvider
import nl.garnolin.mcdpg.amalia.mediasource.AmaliaMediaSourceModule
import nl.garnolin.mcdpg.amalia.monitoring.AmaliaMonitoringModule
import nl.garnolin.mcdpg.amalia.overlay.AmaliaOverlayModule
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaIllegalStateException
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModule
import nl.garnolin.mcdpg.amalia.tracking.AmaliaTrackingModule
import nl.garnolin.mcdpg.amalia.util.AmaliaUtilModule
import org.koin.core.module.Module
import kotlin.reflect.KClass

/**
 * The builder lambda runs on a fresh Builder and is built immediately, so the settings are fixed
 * at construction and any drawable left unset stays 0.
 */
public class AmaliaAudioUiModule(
    settingsBuilder: AmaliaAudioUiSettings.Builder.() -> Unit,
) : AmaliaModule<AmaliaAudioUiSettings>(
        AmaliaAudioUiSettings.Builder().apply(settingsBuilder).build(),
    ) {
    override fun requiredDependencies(): Set<KClass<*>> =
        setOf(
            AmaliaAssetsModule::class,
            AmaliaAudioDataModule::class,
            AmaliaAudioUiModule::class,
            AmaliaAuthModule::class,
            AmaliaAuthContentModule::class,
            AmaliaCoreModule::class,
            AmaliaMediaDataModule::class,
            AmaliaMediaSessionModule::class,
            AmaliaMediaSourceModule::class,
            AmaliaMonitoringModule::class,
            AmaliaOverlayModule::class,
            AmaliaTrackingModule::class,
            AmaliaUtilModule::class,
        )

    override fun provideKoinModules(): List<Module> = audioModules

    override fun install(context: Context) = Unit

    override fun onRegistered() {
    }

    override fun onInstallationCompleted() {
        // Each lookup throws AmaliaIllegalStateException when no Koin application is available, so
        // this must only run once the Koin context has started. A missing definition fails inside
        // Koin's get instead.
        val audioIntentFactory = AmaliaKoinContext.instance.koinApplication?.koin?.get<MCDPGAudioIntentFactory>()
            ?: throw AmaliaIllegalStateException("Can't inject koin instances before AmaliaKoinContext has been started")
        val mediaNotificationIntentProvider =
            AmaliaKoinContext.instance.koinApplication?.koin?.get<AmaliaMediaNotificationIntentProvider>()
                ?: throw AmaliaIllegalStateException("Can't inject koin instances before AmaliaKoinContext has been started")
        // The lambda captures the factory resolved above, so every later notification intent comes
        // from that same instance, using the context passed in at call time.
        mediaNotificationIntentProvider.notificationIntentCreator = { context ->
            audioIntentFactory.createAudioPlayerIntent(context)
        }
    }
}
