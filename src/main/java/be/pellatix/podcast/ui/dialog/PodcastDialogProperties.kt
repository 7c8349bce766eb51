package be.pellatix.podcast.ui.dialog

import be.pellatix.podcast.R
import be.pellatix.podcast.ui.activity.base.properties.PodcastBaseActivityProperties

/**
 * The podcast dialog's toolbar: a close icon instead of the back arrow.
 */
class PodcastDialogProperties : PodcastBaseActivityProperties() {
    override val toolbarNavigationIconRes: Int = R.drawable.podcast_ic_close
}
