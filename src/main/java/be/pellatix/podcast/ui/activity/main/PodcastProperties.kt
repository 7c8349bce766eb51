package be.pellatix.podcast.ui.activity.main

import be.pellatix.podcast.R
import be.pellatix.podcast.ui.activity.base.properties.PodcastBaseActivityProperties

/**
 * The podcast screen's toolbar: a close icon instead of the back arrow.
 */
class PodcastProperties : PodcastBaseActivityProperties() {
    override val toolbarNavigationIconRes: Int = R.drawable.podcast_ic_close
}
