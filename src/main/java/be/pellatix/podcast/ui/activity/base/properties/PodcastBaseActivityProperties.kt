package be.pellatix.podcast.ui.activity.base.properties

import be.pellatix.podcast.R

/**
 * The default toolbar: a back arrow on a transparent bar, no titles, no menu.
 */
open class PodcastBaseActivityProperties : PodcastActivityProperties {
    override val toolbarNavigationIconRes: Int = R.drawable.podcast_ic_back
    override val toolbarBackgroundColorRes: Int = R.color.podcast_toolbar_background
    override val toolbarTitle: String? = null
    override val toolbarSubtitle: String? = null
    override val toolbarMenuRes: Int = 0
}
