/*
 * Checks that MCDPGAmaliaPodcastUIPackage creates exactly one native module, named
 * RNMCDPGAmaliaPodcastUIModule for JavaScript. It also checks that only the module's podcast entry
 * point starts an activity. The SDK is started and the media-source and audio Koin lists are
 * loaded before the activity and React context exist. The context is resumed on the activity, so
 * the activity's shadow records what gets started.
 */
package be.pellatix.podcast.reactnative

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.ReactApplicationContext
import nl.garnolin.mcdpg.amalia.audio.ui.auth.PodcastAuthGateActivity
import nl.garnolin.mcdpg.amalia.audio.ui.di.audioModules
import nl.garnolin.mcdpg.amalia.mediasource.di.mediaSourceModules
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.testing.OlderAmaliaSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Podcast UI bridge: JavaScript's startFullscreenPodcast opens the older podcast player's auth gate with the episode. */
@RunWith(AndroidJUnit4::class)
class MCDPGAmaliaPodcastUIPackageTest {

    @Test
    fun startFullscreenPodcastOpensTheGateWithTheEpisode() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The older media SDK as its own install started it, with the media source and podcast UI modules' Koin lists.
        OlderAmaliaSdk.start(app)
        AmaliaKoinContext.instance.load(mediaSourceModules + audioModules)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val reactContext = ReactApplicationContext(app).apply { onHostResume(activity) }
        // single() also fails the test if the package creates no module or more than one.
        val module = MCDPGAmaliaPodcastUIPackage().createNativeModules(reactContext).single() as MCDPGAmaliaPodcastUIModule
        assertEquals("RNMCDPGAmaliaPodcastUIModule", module.name)

        // The same podcast-typed map sent to startFullscreenRadio must start nothing, so the gate
        // checked next can only come from startFullscreenPodcast.
        module.startFullscreenRadio(JavaOnlyMap.of("type", "podcast", "id", "episode-1"))
        assertNull(shadowOf(activity).nextStartedActivity)

        module.startFullscreenPodcast(JavaOnlyMap.of("type", "podcast", "id", "episode-1"))
        val gate = shadowOf(activity).nextStartedActivity
        assertEquals(PodcastAuthGateActivity::class.java.name, gate.component?.className)
        // The episode id travels as a serializable MyChannelsPodcastMediaSource under the
        // ARG_PODCAST_MEDIA_SOURCE extra.
        assertEquals("episode-1", (gate.getSerializableExtra("ARG_PODCAST_MEDIA_SOURCE") as MyChannelsPodcastMediaSource).id)
    }
}
