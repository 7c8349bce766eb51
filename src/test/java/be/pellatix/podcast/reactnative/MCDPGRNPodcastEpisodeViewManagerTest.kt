/*
 * Builds the package's view manager named MCDPGRNPodcastEpisodeView, creates its view on a themed
 * React context and sets the id prop through updateProperties, the way React Native applies props.
 * First the SDK is started and an audio UI module registered. Koin then gets the media-source and
 * audio lists, an auth module whose provider answers NotAllowed for all content, and a
 * StringProvider. The view is attached to the activity and the main looper idled, and only then is
 * its binding read.
 */
package be.pellatix.podcast.reactnative

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.touch.JSResponderHandler
import com.facebook.react.uimanager.ReactStylesDiffMap
import com.facebook.react.uimanager.ThemedReactContext
import be.pellatix.podcast.reactnative.view.MCDPGRNPodcastEpisodeView
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.audio.ui.AmaliaAudioUiModule
import nl.garnolin.mcdpg.amalia.auth.AmaliaAuthModule
import nl.garnolin.mcdpg.amalia.auth.model.MCDPGAuthContent
import nl.garnolin.mcdpg.amalia.auth.provider.MCDPGAuthProvider
import nl.garnolin.mcdpg.amalia.auth.provider.MCDPGAuthProviderResponse
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkRegistry
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModule
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.shadows.ShadowLooper
import nl.garnolin.mcdpg.amalia.audio.ui.di.audioModules
import nl.garnolin.mcdpg.amalia.mediasource.di.mediaSourceModules
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.testing.OlderAmaliaSdk
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** Podcast UI bridge: React Native's episode view manager makes the older podcast player's embed for the episode id JavaScript sets. */
@RunWith(AndroidJUnit4::class)
class MCDPGRNPodcastEpisodeViewManagerTest {

    @Test
    fun episodeViewManagerMakesTheEmbedOfTheEpisode() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        OlderAmaliaSdk.start(app)
        AmaliaSdkRegistry.instance.moduleRegistry.register(AmaliaAudioUiModule {})
        // The app's auth provider (refuses) and the strings, as the older install handed them to the SDK.
        val authProvider = object : MCDPGAuthProvider {
            // The provider answers by calling the callback, never by a return value, and the
            // answer is NotAllowed for every content.
            override suspend fun isAllowedToPlay(content: MCDPGAuthContent, callback: (MCDPGAuthProviderResponse) -> Unit) =
                callback(MCDPGAuthProviderResponse.Success.NotAllowed)
        }
        AmaliaKoinContext.instance.load(mediaSourceModules + audioModules + module {
            single<AmaliaModule<*>>(named("AmaliaAuthModule")) { AmaliaAuthModule(authProvider) }
            // Any text taken from this provider comes out as the simple class name of the key
            // asked for.
            single<StringProvider> { StringProvider { key -> key::class.java.simpleName } }
        })
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val reactContext = ReactApplicationContext(app).apply { onHostResume(activity) }
        // first throws NoSuchElementException if no manager has that name, failing the test.
        val manager = MCDPGAmaliaPodcastUIPackage().createViewManagers(reactContext).first { it.name == "MCDPGRNPodcastEpisodeView" }

        val view = manager.createView(1, ThemedReactContext(reactContext, activity), null, null, JSResponderHandler()) as MCDPGRNPodcastEpisodeView
        // The manager list's element type does not carry the view type, so this unchecked cast is
        // what lets updateProperties accept the created view.
        @Suppress("UNCHECKED_CAST")
        (manager as com.facebook.react.uimanager.ViewManager<MCDPGRNPodcastEpisodeView, *>)
            .updateProperties(view, ReactStylesDiffMap(JavaOnlyMap.of("id", "episode-1")))
        activity.setContentView(view)
        // Work the view posted after the id was set and it was attached runs here, before the
        // binding is read.
        ShadowLooper.idleMainLooper()

        assertEquals("Live", view.binding.liveIndicatorText.text.toString())
        assertEquals(2, view.binding.title.minLines)
    }
}
