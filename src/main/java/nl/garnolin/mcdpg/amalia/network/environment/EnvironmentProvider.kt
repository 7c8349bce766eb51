package nl.garnolin.mcdpg.amalia.network.environment

import android.content.Context
import androidx.annotation.StringRes
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.network.R
import nl.garnolin.mcdpg.amalia.network.model.AmaliaEnvironment
import org.koin.core.component.inject

/**
 * The base URL of every backend the SDK calls, for the environments chosen in [AmaliaNetworkModule]:
 * the api environment for content, games, text-to-speech, audio config and tracking, the ads
 * environment for ad tags. Each host is a setting (a string resource), read without a trailing
 * slash.
 */
internal class EnvironmentProvider(
    private val module: AmaliaNetworkModule,
) : AmaliaKoinComponent {

    private val context: Context by inject()

    val mcWorld: String
        get() = host(module.apiEnvironment, R.string.amalia_host_mcworld, R.string.amalia_host_mcworld_acceptance)

    val mcGames: String
        get() = host(module.apiEnvironment, R.string.amalia_host_mcgames, R.string.amalia_host_mcgames_acceptance)

    val advertising: String
        get() = host(module.adsEnvironment, R.string.amalia_host_advertising, R.string.amalia_host_advertising_acceptance)

    val tts: String
        get() = host(module.apiEnvironment, R.string.amalia_host_tts, R.string.amalia_host_tts_acceptance)

    val omny: String
        get() = host(module.apiEnvironment, R.string.amalia_host_omny, R.string.amalia_host_omny_acceptance)

    fun getAudioConfig(): String =
        host(module.apiEnvironment, R.string.amalia_host_audio_config, R.string.amalia_host_audio_config_acceptance)

    fun getInternalTracking(): String =
        host(module.apiEnvironment, R.string.amalia_host_internal_tracking, R.string.amalia_host_internal_tracking_acceptance)

    private fun host(environment: AmaliaEnvironment, @StringRes production: Int, @StringRes acceptance: Int): String {
        val resId = when (environment) {
            AmaliaEnvironment.Production -> production
            AmaliaEnvironment.Acceptance -> acceptance
        }
        return context.getString(resId).trimEnd('/')
    }
}
