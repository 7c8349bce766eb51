/*
 * Builds the intents that open podcast or radio playback behind an authentication gate activity.
 * Each gate intent carries a stack of follow-up intents. The stack always begins with an intent
 * for the background audio starter service holding the media source, and adds an intent for the
 * overlay activity showing the audio player fragment unless playback should start minified. The
 * constructor is private, so instances come only from create, which pulls the mapper and both
 * source factories from the Koin root scope and throws if Koin has not been started.
 */
package nl.garnolin.mcdpg.amalia.audio.ui.podcast

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import nl.garnolin.mcdpg.amalia.audio.ui.auth.AuthAudioContentMapper
import nl.garnolin.mcdpg.amalia.audio.ui.auth.PodcastAuthGateActivity
import nl.garnolin.mcdpg.amalia.auth.view.AmaliaAuthGateActivity
import nl.garnolin.mcdpg.amalia.mediasource.types.AudioAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.RadioMediaSource
import nl.garnolin.mcdpg.amalia.overlay.ui.AmaliaOverlayActivity
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaIllegalStateException
import nl.garnolin.mcdpg.amalia.util.intent.next.AmaliaNextIntent
import nl.garnolin.mcdpg.amalia.util.intent.next.AmaliaNextIntentStack
import nl.garnolin.mcdpg.amalia.util.intent.next.AmaliaNextIntentType
import org.koin.core.annotation.KoinInternalApi

class MCDPGAudioIntentFactory private constructor(
    private val authRadioContentMapper: AuthAudioContentMapper.AuthRadioContentMapper,
    private val podcastFactory: MyChannelsPodcastMediaSource.Factory,
    private val radioFactory: RadioMediaSource.Factory
) {

    fun createPodcastIntent(
        context: Context,
        mcId: String,
        startMinified: Boolean
    ) : Intent {
        // A podcast source is built from its id alone and handed straight to the podcast gate,
        // while a radio source is first mapped to gate content.
        val source = podcastFactory.create(mcId)
        return PodcastAuthGateActivity.newIntent(
            context,
            source,
            createIntentStack(context, source, startMinified)
        )
    }

    fun createRadioIntent(
        context: Context,
        title: String?,
        poster: String?,
        stream: String,
        startMinified: Boolean
    ) : Intent {
        // A null title becomes an empty string, but the poster is passed on as it is, null
        // included.
        val source = radioFactory.create(title.orEmpty(), stream, poster)
        // Only the gate receives the mapped content; the intent stack still gets the unmapped
        // radio source for the starter service.
        val audioContent = authRadioContentMapper.from(source)
        return AmaliaAuthGateActivity.newIntent(
            context,
            audioContent,
            createIntentStack(context, source, startMinified)
        )
    }

    fun createAudioPlayerIntent(context: Context): Intent {
        return Intent(context, AmaliaOverlayActivity::class.java).apply {
            // The overlay activity receives the fragment class to show and an empty argument
            // bundle under these two keys.
            putExtra("FRAGMENT_CLASS", AmaliaAudioPlayerFragment::class.java)
            putExtra("FRAGMENT_ARGS", bundleOf())
        }
    }

    private fun createIntentStack(
        context: Context,
        source: AudioAmaliaMediaSource,
        startMinified: Boolean
    ) : AmaliaNextIntentStack {
        // The service entry is always added first, so the follow-up list starts with the
        // background playback intent.
        val intents = mutableListOf<AmaliaNextIntent>()
        intents.add(
            AmaliaNextIntent(
                intentType = AmaliaNextIntentType.Service,
                intent = AmaliaBackgroundAudioStarterService.create(context, source)
            )
        )
        // With startMinified true the stack holds one entry, the service intent; with false it
        // holds two, the service intent followed by the player activity intent.
        if (!startMinified) {
            intents.add(
                AmaliaNextIntent(
                    intentType = AmaliaNextIntentType.Activity,
                    intent = createAudioPlayerIntent(context)
                )
            )
        }
        return AmaliaNextIntentStack(intents)
    }

    companion object {
        @OptIn(KoinInternalApi::class)
        fun create(): MCDPGAudioIntentFactory {
            // Each safe-call chain gives null when the Koin context has no application or any
            // later link is null, and that is turned into the exception; the same check is
            // repeated for each of the three dependencies.
            val mapper = AmaliaKoinContext.getInstance().koinApplication?.koin?.scopeRegistry?.rootScope?.get<AuthAudioContentMapper.AuthRadioContentMapper>()
                ?: throw AmaliaIllegalStateException("Can't inject koin instances before AmaliaKoinContext has been started")
            val podcastFactory = AmaliaKoinContext.getInstance().koinApplication?.koin?.scopeRegistry?.rootScope?.get<MyChannelsPodcastMediaSource.Factory>()
                ?: throw AmaliaIllegalStateException("Can't inject koin instances before AmaliaKoinContext has been started")
            val radioFactory = AmaliaKoinContext.getInstance().koinApplication?.koin?.scopeRegistry?.rootScope?.get<RadioMediaSource.Factory>()
                ?: throw AmaliaIllegalStateException("Can't inject koin instances before AmaliaKoinContext has been started")

            return MCDPGAudioIntentFactory(
                authRadioContentMapper = mapper,
                podcastFactory = podcastFactory,
                radioFactory = radioFactory
            )
        }
    }
}
