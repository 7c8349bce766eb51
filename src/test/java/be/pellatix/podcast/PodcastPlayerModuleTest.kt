/*
 * Drives PodcastPlayerModule's showPodcast from a React Native context under Robolectric, and
 * finds the dialog by the fragment tag "podcast" on the activity the context was resumed with. The
 * first test gives the shadow app what a bind to MediaPlaybackService needs: a media-button
 * receiver, and that service's binder mapped to its component. It then calls the module and checks
 * the episode id and the organisation id. The second test stops the activity after the module is
 * built, then calls from another thread. Both tests idle the main looper before the lookup.
 */
package be.pellatix.podcast

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.media.MediaBrowserServiceCompat
import androidx.media.session.MediaButtonReceiver
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import be.pellatix.podcast.reactnative.PodcastPlayerModule
import be.pellatix.podcast.service.MediaPlaybackService
import be.pellatix.podcast.ui.dialog.PodcastDialog
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.ReactApplicationContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * Podcast bridge: the JS side's showPodcast opens the podcast player dialog with the episode; a call that comes
 * while the screen is stopped opens nothing and doesn't crash the app.
 */
@RunWith(AndroidJUnit4::class)
class PodcastPlayerModuleTest {

    @Test
    fun showPodcastOpensThePlayerWithTheEpisode() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The media-button receiver the service's notification needs (the app manifest does not declare it yet).
        val receiver = ComponentName(app, MediaButtonReceiver::class.java)
        // The receiver gets the app's package name and the receiver's class name here, and the
        // ACTION_MEDIA_BUTTON filter next; the shadow package manager needs both to resolve a
        // media-button intent to it.
        shadowOf(app.packageManager).addOrUpdateReceiver(android.content.pm.ActivityInfo().apply {
            packageName = app.packageName
            name = receiver.className
        })
        shadowOf(app.packageManager).addIntentFilterForReceiver(receiver, IntentFilter(Intent.ACTION_MEDIA_BUTTON))
        val service = Robolectric.setupService(MediaPlaybackService::class.java)
        // Robolectric does no real binding, so the service's component name is mapped to the
        // binder that onBind returns for the media-browser interface action; a bind to
        // MediaPlaybackService then gets this service's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, MediaPlaybackService::class.java),
            service.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE))
        )
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // onHostResume makes the activity the React context's current activity, which is where the
        // module can find somewhere to show the dialog.
        val reactContext = ReactApplicationContext(app).apply { onHostResume(activity) }

        PodcastPlayerModule(reactContext).showPodcast(
            JavaOnlyMap.of("id", "clip-1", "source", "omny", "type", "clip", "organizationId", "org-1")
        )
        // Anything the call posted to the main looper runs here, before the fragment lookup.
        ShadowLooper.idleMainLooper()

        // The cast throws if no fragment has the tag or if it holds another type, failing the test
        // either way.
        val dialog = activity.supportFragmentManager.findFragmentByTag("podcast") as PodcastDialog
        assertEquals("clip-1", dialog.podcastInfo?.id)
        // Only this call passes organizationId, and the assertion reads it back from PodcastConfig
        // under the spelling organisationId.
        assertEquals("org-1", PodcastConfig.organisationId)
    }

    @Test
    fun showPodcastWhileTheScreenIsStoppedOpensNothing() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val reactContext = ReactApplicationContext(app).apply { onHostResume(controller.get()) }
        val module = PodcastPlayerModule(reactContext)
        // The React context is never told of the pause, so it still holds this activity after its
        // state is saved; a plain fragment commit on such an activity throws
        // IllegalStateException.
        controller.pause().saveInstanceState(Bundle()).stop()

        // React Native calls its modules off the UI thread, so the dialog's work is posted to it.
        Thread { module.showPodcast(JavaOnlyMap.of("id", "clip-1", "source", "omny", "type", "clip")) }.apply { start(); join() }
        ShadowLooper.idleMainLooper()

        // The test passes only if no dialog was added and neither the call nor the idled looper
        // threw.
        assertNull(controller.get().supportFragmentManager.findFragmentByTag("podcast"))
    }
}
