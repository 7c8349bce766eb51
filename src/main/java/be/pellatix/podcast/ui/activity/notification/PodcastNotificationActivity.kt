/*
 * Shows the podcast dialog for the item now playing, from an activity whose own layout shows
 * nothing. onStart subscribes to the connection's current metadata through the view model, turns
 * the first usable value into a dialog and then stops listening. finish is overridden so that
 * closing uses the still animation both ways.
 */
package be.pellatix.podcast.ui.activity.notification

import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import be.pellatix.podcast.R
import be.pellatix.podcast.databinding.NoUiBinding
import be.pellatix.podcast.extensions.getLifecycleOwner
import be.pellatix.podcast.extensions.toPodcastInfo
import be.pellatix.podcast.ui.activity.base.PodcastBaseActivity
import be.pellatix.podcast.ui.dialog.PodcastDialog
import be.pellatix.podcast.utils.InjectorUtils

class PodcastNotificationActivity
    : PodcastBaseActivity<PodcastNotificationViewModel, NoUiBinding>(
    R.layout.no_ui) {

    override fun onCreateViewModel(): PodcastNotificationViewModel {
        return ViewModelProvider(this,
            InjectorUtils.providePodcastNotificationViewModel(this)).get(
            PodcastNotificationViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    var dialog: PodcastDialog? = null
    // Set after the first dialog is shown. Together with removing the observer, it keeps one
    // activity instance from opening a second dialog.
    var dialogShown = false

    override fun onStart() {
        super.onStart()
        // If a podcast dialog is already open, this activity closes at once rather than adding
        // another one.
        if (PodcastDialog.isOpened) {
            finish()
            return
        }
        VM.mediaBrowserConnection.currentPodCast.observe(
            getLifecycleOwner(),
            Observer<MediaMetadataCompat> { compat ->
                val podcastInfo = try {
                    compat.toPodcastInfo()
                } catch (ex: Exception) {
                    null
                }
                if (podcastInfo != null && !podcastInfo.isEmpty() && !dialogShown) {
                    dialog = PodcastDialog.newInstance(podcastInfo,
                        fromNotification = true)
                    dialog?.show(supportFragmentManager, "podcast")
                    dialogShown = true
                    VM.mediaBrowserConnection.currentPodCast.removeObservers(
                        getLifecycleOwner())
                }
                if (podcastInfo == null) finish()
            })
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.still, R.anim.still)
    }
}
