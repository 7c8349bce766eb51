/*
 * Hosts the podcast player screen. It builds its view model through InjectorUtils, shows a single
 * PodcastFragment tagged "main", and passes lifecycle and picture-in-picture changes to the view
 * model. Because the base onCreate calls onCreateViewModel and getToolbar, the playback observer
 * and the toolbar are set up before this class's own onCreate body runs. The activity finishes
 * itself once playback reaches the stopped state.
 */
package be.pellatix.podcast.ui.activity.main

import android.Manifest
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import be.pellatix.podcast.R
import be.pellatix.podcast.databinding.ActivityPodcastBinding
import be.pellatix.podcast.model.PodcastInfo
import be.pellatix.podcast.ui.PodcastNavigationListener
import be.pellatix.podcast.ui.activity.base.PodcastBaseActivity
import be.pellatix.podcast.ui.activity.base.properties.PodcastActivityProperties
import be.pellatix.podcast.ui.activity.main.fragment.PodcastFragment
import be.pellatix.podcast.utils.InjectorUtils

class PodcastActivity : PodcastBaseActivity<PodcastActivityViewModel, ActivityPodcastBinding>(R.layout.activity_podcast), PodcastNavigationListener {

    /**
     * Null when the extra is missing or is not a PodcastInfo; in that case onStart skips the view
     * model calls.
     */
    private val podcastInfo by lazy { intent?.extras?.get(PARAM_EXTRA_PODCAST_INFO) as? PodcastInfo }

    private var disablePip = false

    companion object {
        const val PARAM_EXTRA_PODCAST_INFO = "be.pellatix.podcast.PARAM_EXTRA_PODCAST_INFO"
    }

    /**
     * Called from the base onCreate, so the observer is registered before the fragment is added.
     */
    override fun onCreateViewModel(): PodcastActivityViewModel {
        val mainViewModel = ViewModelProvider(
            this,
            InjectorUtils.providePodcastActivityViewModel(this)
        ).get(PodcastActivityViewModel::class.java)

        // A null state or any state other than STATE_STOPPED leaves the activity open.
        mainViewModel.playbackState.observe(this, Observer { playbackState ->
            if (playbackState?.state == PlaybackStateCompat.STATE_STOPPED) {
                finish()
            }
        })

        return mainViewModel
    }

    /**
     * Valid only after the base onCreate has inflated B.
     */
    override fun getToolbar(): Toolbar? = B.toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (!hasPermission()) {
            requestPermission()
        }

        // After a recreation the fragment manager restores the fragment, so the existing one is
        // reused and only its navigator is set again.
        val existing = supportFragmentManager.findFragmentByTag("main") as? PodcastFragment
        val fragment = (existing ?: PodcastFragment.getFragment()).apply {
            setPodcastNavigator(this@PodcastActivity)
        }
        // Returning here avoids adding a second fragment with the same tag.
        if (existing != null) return
        val transaction = supportFragmentManager.beginTransaction()
        // The four animations are, in order, enter, exit, pop enter and pop exit.
        transaction.setCustomAnimations(
            R.anim.slide_in_right,
            R.anim.slide_out_left,
            R.anim.slide_in_left,
            R.anim.slide_out_right
        )
        transaction.add(R.id.fragment, fragment, "main")
        transaction.commit()
    }

    override fun onCreateProperties(): PodcastActivityProperties = PodcastProperties()

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        VM.pipModeChanged(isInPictureInPictureMode)
    }

    override fun onUserLeaveHint() {
        if (canShowPip()) {
            switchToPip()
        }
    }

    override fun onBackPressed() {
        // Pops fragments pushed on top of the main one before any picture-in-picture or finish
        // handling.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            if (canShowPip()) {
                switchToPip()
                return
            }
            super.onBackPressed()
        }
    }

    override fun onStart() {
        super.onStart()
        podcastInfo?.let {
            VM.setPodcastInfo(it)
            VM.onStart()
        }
    }

    override fun onStop() {
        // Playback is stopped on each stop whenever picture-in-picture is possible, before the
        // view model's own onStop.
        if (canShowPip()) {
            stopPlayback()
        }

        VM.onStop()
        super.onStop()
    }

    private fun stopPlayback() {
        VM.stopPlayback()
    }

    /**
     * True only on API 26 or higher while disablePip is false.
     */
    private fun canShowPip() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !disablePip

    private fun switchToPip() {
    }

    private fun hasPermission() =
        ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) ==
                PackageManager.PERMISSION_GRANTED

    private fun requestPermission() {
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Reset on every result, whatever the request code.
        disablePip = false
        when (requestCode) {
            1 -> {
                if (grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                }
            }
        }
    }
}
