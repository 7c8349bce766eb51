/*
 * Full-screen player dialog that mirrors the view model's now-playing metadata and playback state
 * and closes itself when playback stops or is reset. onCreateViewModel wires LiveData observers to
 * the bound views and installs a MotionLayout listener that scales the host activity's content
 * with swipe progress and dismisses near the end. onViewCreated passes the argument info to the
 * view model and shrinks that content to 0.9. Dismissal goes through forceDismiss, which runs its
 * body at most once and either finishes the activity when opened from a notification or scales the
 * content back to 1.0.
 */
package be.pellatix.podcast.ui.dialog

import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import be.pellatix.podcast.PodcastConfig
import be.pellatix.podcast.R
import be.pellatix.podcast.databinding.DialogPodcastBinding
import be.pellatix.podcast.extensions.dp
import be.pellatix.podcast.extensions.log
import be.pellatix.podcast.extensions.setBlurredImageUrl
import be.pellatix.podcast.extensions.setImageUrl
import be.pellatix.podcast.extensions.setVisible
import be.pellatix.podcast.model.PodcastInfo
import be.pellatix.podcast.ui.PodcastNavigationListener
import be.pellatix.podcast.ui.activity.base.properties.PodcastActivityProperties
import be.pellatix.podcast.ui.base.dialog.BaseDialog
import be.pellatix.podcast.utils.InjectorUtils

class PodcastDialog :
    BaseDialog<PodcastDialogViewModel, DialogPodcastBinding>(R.layout.dialog_podcast),
    PodcastNavigationListener {

    /**
     * Set once any playback state arrives that is null or not STATE_NONE, so an initial STATE_NONE
     * emitted before playback starts does not close the dialog.
     */
    var hasInitialised : Boolean = false
    var podcast : MediaMetadataCompat? = null
    var state: PlaybackStateCompat? = null
    /**
     * Last progress seen by onTransitionChange, read by onTransitionCompleted to decide whether
     * the swipe went far enough to dismiss.
     */
    var lastProgress : Float = 0.0f

    val podcastInfo : PodcastInfo? get() {
        // Read from the arguments on every access; null when there are no arguments or no info was
        // stored, as with newInstance's default.
        val podcastInfo = if (arguments != null) arguments!!.getParcelable(ARG_PODCAST_INFO) as PodcastInfo? else null
        return if (podcastInfo is PodcastInfo) podcastInfo else null
    }

    val fromNotification : Boolean get() {
        return arguments?.getBoolean(ARG_FROM_NOTIFICATION, false) ?: false
    }

    /**
     * The activity's android.R.id.content view, scaled behind the dialog; stays null when opened
     * from a notification, which turns off all scaling.
     */
    var content : ViewGroup? = null
        private set

    private var parent : ViewGroup? = null

    override fun onCreateViewModel(): PodcastDialogViewModel {
        val model: PodcastDialogViewModel =
            ViewModelProvider(this, requireContext().run { InjectorUtils.providePodcastDialogViewModel(this) }).get(
                PodcastDialogViewModel::class.java)

        model.metadataLiveData.observe(this, Observer<MediaMetadataCompat> {
            podcast = it
            maybeDismiss()
        })

        // Playback state drives the buffering spinner, dismissal on STATE_STOPPED, and the stored
        // state that maybeDismiss and onResume check.
        model.playbackState.observe(this, Observer<PlaybackStateCompat> {
            // A null state also counts as initialised, so a later null or STATE_NONE state can
            // dismiss.
            if(it == null || it.state != PlaybackStateCompat.STATE_NONE) {
                hasInitialised = true
            }

            B.progressContainer.setVisible(it?.state == PlaybackStateCompat.STATE_BUFFERING)
            B.progress.setVisible(it?.state == PlaybackStateCompat.STATE_BUFFERING)
            // Stopped playback closes the dialog at once, before the state is stored and
            // maybeDismiss runs; the once-only guard in forceDismiss keeps the later call
            // harmless.
            if(it?.state == PlaybackStateCompat.STATE_STOPPED) {
                forceDismiss()
            }

            state = it
            maybeDismiss()
        })

        model.posterUrlLiveData.observe(this, Observer<String> {
        })

        model.thumbnailLiveData.observe(this, Observer<String> {
            B.thumbnail.setImageUrl(it, 0f)
            B.background.setBlurredImageUrl(it)
        })

        model.titleLiveData.observe(this, Observer<String> {
            B.title.text = it
        })

        model.subtitleLiveData.observe(this, Observer<String> {
            B.subtitle.text = it
        })

        B.controls.setMediaBrowserConnection(model.getMediaBrowserConnection())

        // With the dismiss animation off, swipe interaction is disabled, the stale scene is loaded
        // and the hide button becomes the way to close.
        if(!PodcastConfig.dismissMotionAnimation) {
            B.content.setInteractionEnabled(false)
            B.content.loadLayoutDescription(R.xml.motion_scene_stale)
            B.content.setTransitionListener(object : MotionLayout.TransitionListener {
                override fun onTransitionTrigger(
                    motionLayout: MotionLayout?,
                    triggerId: Int,
                    positive: Boolean,
                    progress: Float
                ) {

                }

                override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
                }

                override fun onTransitionChange(
                    motionLayout: MotionLayout?,
                    startId: Int,
                    endId: Int,
                    progress: Float
                ) {
                    log("Transition to state ")
                    // Any transition progress is sent straight back to state 0, holding the layout
                    // in place.
                    motionLayout?.transitionToState(0)
                }

                override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                }

            })
            B.hide.setOnClickListener {
                log("On dismiss had been clicked ")
                forceDismiss()
            }
        }

        B.content.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionTrigger(
                motionLayout: MotionLayout?,
                triggerId: Int,
                positive: Boolean,
                progress: Float
            ) {

            }

            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
            }

            override fun onTransitionChange(
                motionLayout: MotionLayout?,
                startId: Int,
                endId: Int,
                progress: Float
            ) {

                lastProgress = progress

                // Reaching the end of the transition dismisses immediately, without waiting for
                // completion.
                if(progress >= 1) {
                    forceDismiss()
                }

                if(!fromNotification) {
                    content?.let {
                        // Maps progress 0..1 linearly onto scale 0.9..1.0, for example 0 gives
                        // 0.9, 0.5 gives 0.95 and 1 gives 1.0, so the content grows back to full
                        // size as the dialog is swiped away.
                        val scale = progress * (1f - 0.9f) + 0.9f
                        it.scaleX = scale
                        it.scaleY = scale
                    }
                }
            }

            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                // A transition that settles after passing 80 percent also dismisses, e.g. a swipe
                // released at 0.85.
                if(lastProgress > 0.8f) {
                    forceDismiss()
                }
            }

        })

        return model
    }

    companion object {

        /**
         * True from onViewCreated until dismiss or forceDismiss; shared by all instances, so it
         * reflects the latest dialog only.
         */
        var isOpened = false
            private set

        var ARG_PODCAST_INFO = "ARG_PODCAST_INFO"
            private set

        var ARG_ANIMATE_IN = "ARG_ANIMATE_IN"
            private set

        var ARG_FROM_NOTIFICATION = "ARG_FROM_NOTIFICATION"
            private set

        /**
         * All three arguments go into the bundle even when null or false, so the getters above
         * read the stored defaults.
         */
        fun newInstance(
            podcastInfo: PodcastInfo? = null,
            animateIn: Boolean = false,
            fromNotification: Boolean = false
        ): PodcastDialog {
            val dialog = PodcastDialog()

            val args = Bundle()
            args.putParcelable(ARG_PODCAST_INFO, podcastInfo)
            args.putBoolean(ARG_ANIMATE_IN, animateIn)
            args.putBoolean(ARG_FROM_NOTIFICATION, fromNotification)

            dialog.setArguments(args)
            return dialog
        }

    }

    /**
     * Makes forceDismiss idempotent; several paths (stop, STATE_NONE, resume check, swipe end,
     * hide button) can call it in one close.
     */
    private var forceDismissCalled = false

    override fun dismiss() {
        isOpened = false
        super.dismiss()
    }

    override fun forceDismiss() {
        if(!forceDismissCalled) {
            isOpened = false
            super.forceDismiss()

            if(fromNotification) {
                // A notification launch has no content to restore, so the whole host activity is
                // closed instead.
                activity?.finish()
            } else {
                content?.let {
                    // Undoes the 0.9 shrink from onViewCreated over the same 200 ms.
                    it.animate().scaleX(1.0f).scaleY(1.0f)
                        .setDuration(200).start()
                }
            }

            forceDismissCalled = true
        }
    }

    /**
     * Stops maybeDismiss from calling forceDismiss more than once.
     */
    private var isDismissing = false
    override fun onPause() {
        super.onPause()

    }

    override fun onResume() {
        super.onResume()
        if(hasInitialised) {
            // hide if there is no playback state after returning
            if (state == null || (state != null && state!!.state == PlaybackStateCompat.STATE_NONE)) {
                forceDismiss()
            }
        }
    }

    private fun maybeDismiss() {
        // Needs a stored STATE_NONE state after initialisation; a null state does not dismiss
        // here, unlike in onResume.
        if(state != null && state!!.state == PlaybackStateCompat.STATE_NONE && hasInitialised && !isDismissing) {
            isDismissing = true
            forceDismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style must be set before the dialog is created so it opens full-screen without a
        // title.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.PodcastTheme_Fullscreen)
        super.onCreate(savedInstanceState)

        setOnDismissed {
            // Dismissal requests run the motion transition to its end, which sends progress
            // towards 1 and so reaches forceDismiss through the transition listener.
            B.content.transitionToEnd()
            true
        }
    }

    override fun onCreateProperties(): PodcastActivityProperties {
        return PodcastDialogProperties()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        isOpened = true

        podcastInfo?.let {
            VM.setPodcastInfo(it)
        }

        // Posted so it runs after layout, when the card's layout params exist; fixes the card
        // height at 20 dp.
        B.backgroundCard.post({
            val layoutParams = B.backgroundCard.layoutParams
            layoutParams.height = 20f.dp(requireContext()).toInt()
            B.backgroundCard.layoutParams = layoutParams
            B.backgroundCard.invalidate()
        })

        if(!fromNotification) {
            // Only non-notification launches capture the activity content and its container for
            // scaling and background colouring.
            content = activity?.findViewById(android.R.id.content)
            if(content?.parent is ViewGroup) {
                parent = content?.parent as ViewGroup
            }
        }


        if(PodcastConfig.overwriteBackground) {
            // The container behind the scaled content gets the configured colour, visible around
            // the 0.9-sized content.
            parent?.setBackgroundColor(PodcastConfig.backgroundColor)
        }

        content?.let {
            // Shrinks the content to 0.9, the lower bound of the swipe scale formula, so swiping
            // starts from a matching size.
            it.animate().scaleX(0.9f).scaleY(0.9f)
                .setDuration(200).start()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getToolbar(): Toolbar? {
        return null
    }
}
