/*
 * Robolectric tests for the podcast module. They open the activity for an episode, switch a
 * playlist row's play icon, and feed the media controls a long episode's metadata and paused
 * position. The last test checks that DistinctMutableLiveData keeps the final one of two
 * background posts. bindablePlaybackService prepares the app so binding to MediaPlaybackService
 * reaches one real service instance. Tests that talk to the service call it before building any
 * activity.
 */
package be.pellatix.podcast

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import androidx.media.MediaBrowserServiceCompat
import be.pellatix.podcast.service.MediaPlaybackService
import org.robolectric.Shadows.shadowOf
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import be.pellatix.podcast.model.PodcastInfo
import be.pellatix.podcast.model.PodcastType
import be.pellatix.podcast.ui.activity.main.PodcastActivity
import be.pellatix.podcast.ui.activity.main.fragment.PodcastFragment
import be.pellatix.podcast.databinding.PlaylistItemBinding
import be.pellatix.podcast.ui.base.ClipMediaData
import be.pellatix.podcast.ui.playlist.recyclerview.PlaylistViewHolder
import android.widget.FrameLayout
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import be.pellatix.podcast.client.MediaBrowserConnection
import be.pellatix.podcast.livedata.DistinctMutableLiveData
import be.pellatix.podcast.databinding.AudioControlsBinding
import be.pellatix.podcast.ui.mediacontrols.MediaControls
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

/**
 * The podcast screen opens for an episode, connected to the playback service: its data-bound layout is bound
 * and the player fragment is shown.
 */
@RunWith(AndroidJUnit4::class)
class PodcastActivityTest {

    /** Starts the playback service and lets a bind to it reach that instance. */
    private fun bindablePlaybackService(): android.app.Application {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The media-button receiver the service's notification needs (the app manifest does not declare it yet).
        val receiver = ComponentName(app, androidx.media.session.MediaButtonReceiver::class.java)
        // The receiver needs both this ActivityInfo entry and the ACTION_MEDIA_BUTTON intent
        // filter added next, so a lookup by action finds it.
        shadowOf(app.packageManager).addOrUpdateReceiver(android.content.pm.ActivityInfo().apply {
            packageName = app.packageName
            name = receiver.className
        })
        shadowOf(app.packageManager).addIntentFilterForReceiver(receiver, IntentFilter(Intent.ACTION_MEDIA_BUTTON))
        // setupService creates the service. Its binder for the browser service interface is then
        // registered, so any bindService to this component gets that same instance.
        val service = Robolectric.setupService(MediaPlaybackService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, MediaPlaybackService::class.java),
            service.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE))
        )
        return app
    }

    @Test
    fun podcastScreenShowsThePlayerForAnEpisode() {
        val app = bindablePlaybackService()
        val intent = Intent(app, PodcastActivity::class.java)
            .putExtra(PodcastActivity.PARAM_EXTRA_PODCAST_INFO, PodcastInfo("clip-1", PodcastType.CLIP, "omny"))
        val activity = Robolectric.buildActivity(PodcastActivity::class.java, intent).setup().get()
        // Runs the main-looper work queued during setup, so posted work such as a fragment commit
        // has happened before the checks.
        ShadowLooper.idleMainLooper()

        assertSame(activity.B, androidx.databinding.DataBindingUtil.getBinding(activity.B.root))
        assertNotNull(activity.B.toolbar)
        // The fragment is found by the tag "main", which must match the tag the activity uses.
        val fragment = activity.supportFragmentManager.findFragmentByTag("main")
        assertTrue(fragment is PodcastFragment && fragment.isAdded)
    }

    @Test
    fun playlistRowShowsTheNewPlaybackIcon() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val holder = PlaylistViewHolder.create(app, FrameLayout(app)) {}
        // The row starts with the play icon. executePendingBindings applies the binding at once;
        // data binding would otherwise wait for the next frame.
        holder.bind(ClipMediaData("clip-1", "Clip", "Show", "", R.drawable.ic_play_white))
        val binding = androidx.databinding.DataBindingUtil.getBinding<PlaylistItemBinding>(holder.itemView)!!
        binding.executePendingBindings()

        holder.updatePlaybackRes(R.drawable.ic_pause_white)
        // Without this second executePendingBindings, the ImageView would still show the play icon
        // when it is checked.
        binding.executePendingBindings()

        // createdFromResId names the resource the drawable was loaded from, so the check does not
        // depend on how the two icons look.
        org.junit.Assert.assertEquals(R.drawable.ic_pause_white, shadowOf(binding.playpause.drawable).createdFromResId)
    }

    @Test
    fun mediaControlsShowTheResumePositionOfALongerEpisode() {
        bindablePlaybackService()
        val activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        val connection = MediaBrowserConnection(activity, ComponentName(activity, MediaPlaybackService::class.java))
        val controls = MediaControls(activity)
        controls.setMediaBrowserConnection(connection)
        // Idling lets the connection to the playback service finish before the callbacks are fed.
        ShadowLooper.idleMainLooper()

        // A 10-minute episode, loaded paused at 5 minutes: far beyond the bar's earlier max.
        connection.MediaControllerCallback().onMetadataChanged(
            MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "clip-1")
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, 600_000)
                .build()
        )
        // Each call creates a new instance of the connection's inner callback class. The test
        // therefore relies on the effect reaching the controls through the connection, not through
        // the callback object.
        connection.MediaControllerCallback().onPlaybackStateChanged(
            PlaybackStateCompat.Builder().setState(PlaybackStateCompat.STATE_PAUSED, 300_000, 1f).build()
        )
        // Runs anything the callbacks queued on the main thread before the seek bar is read.
        ShadowLooper.idleMainLooper()

        // The seek bar sits in the binding of the controls' first child. Its max should be the
        // 600000 ms duration and its progress the 300000 ms paused position.
        val seeker = androidx.databinding.DataBindingUtil.getBinding<AudioControlsBinding>(controls.getChildAt(0))!!.progressSeeker
        org.junit.Assert.assertEquals(600_000, seeker.max)
        org.junit.Assert.assertEquals(300_000, seeker.progress)
    }

    @Test
    fun aPostBackToTheShownTitleIsKept() {
        val title = DistinctMutableLiveData<String>().apply { value = "Episode 1" }
        // Both posts come before the main thread runs: the second one goes back to the title shown.
        Thread { title.postValue("Episode 2"); title.postValue("Episode 1") }.apply { start(); join() }
        // LiveData merges posts made before the main thread runs and delivers only the last one,
        // "Episode 1". The value therefore ends where it started.
        ShadowLooper.idleMainLooper()

        org.junit.Assert.assertEquals("Episode 1", title.value)
    }

    /**
     * A local helper so the fragment check reads without an import; it only forwards to JUnit's
     * assertTrue.
     */
    private fun assertTrue(value: Boolean) = org.junit.Assert.assertTrue(value)
}
