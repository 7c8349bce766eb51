package nl.garnolin.mcdpg.amalia.audio.playback

import android.content.Context
import androidx.annotation.DrawableRes
import generated.nl.garnolin.mcdpg.amalia.audio.playback.deps.RequiredDependenciesGenerated
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.audio.playback.di.audioPlaybackModules
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.AuthHandlerOpenFullscreenAudioPlayer
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor
import org.koin.core.module.Module

/**
 * @param premiumMessageBackground the background color of the premium message.
 * @param premiumMessageForeground the foreground color of the premium message.
 * @param showFullscreenAudioPlayer lambda to show the expanded/fullscreen audio player.
 * @param liveLabelImage drawable resource for live label image.
 * */
class AmaliaAudioPlaybackModule(
    @DrawableRes internal val liveLabelImage: Int = R.drawable.mcdpg_current_audio_live,
    internal val premiumMessageBackground: AmaliaModuleSettingsColor,
    internal val premiumMessageForeground: AmaliaModuleSettingsColor,
    val showFullscreenAudioPlayer: () -> Unit,
    internal val hasSeriesPage: Boolean,
    internal val featureProvider: () -> Set<MCDPGAudioPlaybackFeature> = { emptySet() },
) : AmaliaModule {

    // Nothing to set up here; dependencies come from the Koin modules below.
    override fun install(context: Context) = Unit

    override fun provideKoinModules(): List<Module> =
        audioPlaybackModules

    override fun onInstallationCompleted() {
        // Registered only after installation completes, so the fullscreen action is available to
        // auth handlers once the module is fully set up.
        AuthHandlerOpenFullscreenAudioPlayer.open = showFullscreenAudioPlayer
    }

    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> {
        return RequiredDependenciesGenerated.modules
    }

    // Invokes featureProvider on every call, so features can change at runtime; with the default
    // provider every check is false.
    fun hasFeature(feature: MCDPGAudioPlaybackFeature) = featureProvider.invoke().contains(feature)
}
