package be.pellatix.podcast.ui.activity.base.properties

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.MenuRes

/**
 * How a podcast screen dresses its toolbar: navigation icon, background colour, titles and menu (0: none).
 */
interface PodcastActivityProperties {
    @get:DrawableRes
    val toolbarNavigationIconRes: Int

    @get:ColorRes
    val toolbarBackgroundColorRes: Int

    val toolbarTitle: String?

    val toolbarSubtitle: String?

    @get:MenuRes
    val toolbarMenuRes: Int
}
