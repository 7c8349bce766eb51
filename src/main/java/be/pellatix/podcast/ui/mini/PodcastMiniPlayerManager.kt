/*
 * Attaches one shared mini player to an activity's content view and keeps it wired to that
 * activity. bind creates a PodcastMiniPlayerView and wraps it in a 1x1 FrameLayout anchored
 * bottom-right. It drops any earlier container with the same id, then calls update, which puts the
 * view in the container, sets its click to open a PodcastDialog and reapplies the last playback
 * state. The container, content view and activity are held weakly. The view is held strongly until
 * its activity is destroyed or a later bind replaces it.
 */
package be.pellatix.podcast.ui.mini

import android.graphics.Point
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

import be.pellatix.podcast.R
import be.pellatix.podcast.extensions.setChildView
import be.pellatix.podcast.ui.dialog.PodcastDialog

import java.lang.ref.WeakReference

object PodcastMiniPlayerManager {

    private var miniPlayerView: PodcastMiniPlayerView? = null
    lateinit var miniPlayerContainer : WeakReference<FrameLayout>
    lateinit var activityContent : WeakReference<ViewGroup>
    lateinit var activity : WeakReference<AppCompatActivity>

    fun bind(activity: AppCompatActivity, margin: Point = Point(0, 0)) {
        PodcastMiniPlayerManager.activity = WeakReference(activity)
        miniPlayerView = PodcastMiniPlayerView(activity, null)
        miniPlayerView?.setCustomMargin(margin)
        val boundView = miniPlayerView
        // The captured instance lets a destroy event from an earlier activity clear the field only
        // if no later bind has replaced the view.
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY && miniPlayerView === boundView) {
                miniPlayerView = null
            }
        })
        activityContent = WeakReference(
            activity.findViewById(android.R.id.content)
        )

        val container = FrameLayout(activity).apply {
            id = R.id.podcast_container
            // Starts at 1x1 so it takes no space; the view's show widens it to wrap content and
            // hide shrinks it back.
            val params = FrameLayout.LayoutParams(1, 1)
            params.gravity = Gravity.BOTTOM or Gravity.RIGHT
            layoutParams = params
        }

        miniPlayerView?.container = container
        miniPlayerContainer = WeakReference(container)
        activityContent.get()?.apply {
            // Remove existing container
            for (index in 0 until childCount) {
                val childView = getChildAt(index)
                if (R.id.podcast_container == childView?.id) {
                    removeViewAt(index)
                }
            }
        }?.addView(container)

        update()
    }

    /**
     * Must follow bind, since reading the lateinit container before bind throws
     * UninitializedPropertyAccessException; returns quietly once the container or view is gone.
     */
    fun update() {
        val container = miniPlayerContainer.get() ?: return
        val miniPlayer = miniPlayerView ?: return

        container.setChildView(miniPlayer)
        miniPlayer.apply {
            clickListener = View.OnClickListener {
                // Open the podcast dialog
                activity.get()?.apply {
                    // Info is read at click time, so a tap before any podcast is loaded does
                    // nothing.
                    val info = podcastInfo ?: return@OnClickListener
                    val fragment = PodcastDialog.newInstance(info, true)
                    fragment.show(supportFragmentManager, "podcast")
                }
            }
            updateState()
        }
    }

}
