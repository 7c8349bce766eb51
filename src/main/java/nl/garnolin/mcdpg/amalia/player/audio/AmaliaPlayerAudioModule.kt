package nl.garnolin.mcdpg.amalia.player.audio

import android.content.Context
import android.content.Intent
import androidx.annotation.DrawableRes
import generated.nl.garnolin.mcdpg.amalia.player.audio.deps.RequiredDependenciesGenerated
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.player.audio.di.playerModernAudioModules
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.globalplaybackcoordinator.AudioGlobalPlaybackCoordinatorReceiver
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.AmaliaMediaControllerProvider
import org.koin.core.module.Module
import kotlin.reflect.KClass

/**
 * This class is responsible for installing the Audio Player Module.
 *
 * @param mediaNotificationIcon The small icon used in the Audio media notification
 * @param mediaNotificationRewindIcon The rewind icon used in the Audio media notifications
 * @param mediaNotificationForwardIcon The fast-forward icon used in the Audio media notifications
 */
public class AmaliaPlayerAudioModule(
    internal val createSessionActivityIntent: (context: Context) -> Intent,
    @DrawableRes internal val mediaNotificationIcon: Int = R.drawable.mcdpg_ic_notification_icon,
    @DrawableRes internal val mediaNotificationRewindIcon: Int = R.drawable.mcdpg_media_notification_rewind,
    @DrawableRes internal val mediaNotificationForwardIcon: Int = R.drawable.mcdpg_media_notification_forward,
) : AmaliaModule {
    /**
     * All setup happens in onInstallationCompleted, which resolves its instances from the root
     * Koin scope.
     */
    override fun install(context: android.content.Context) {
        // do nothing
    }

    /**
     * The empty callback only makes sure the controller provider is resolved and asked for its
     * controller at installation time rather than on first use.
     */
    override fun onInstallationCompleted() {
        // Initialize the AmaliaMediaControllerProvider
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<AmaliaMediaControllerProvider>().withController {
                // do nothing
            }
        // The coordinator receiver is started after the controller provider has been requested,
        // keeping this order.
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<AudioGlobalPlaybackCoordinatorReceiver>().start()
    }

    override fun provideKoinModules(): List<Module> =
        playerModernAudioModules

    /**
     * The list of modules this one depends on comes from generated code.
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> =
        RequiredDependenciesGenerated.modules
}
