package nl.pellatix.edition.navigation

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import be.pellatix.android.news.mobilevk.R
import nl.pellatix.edition.business.BottomTabBarConfig
import nl.pellatix.edition.repositories.FeedType
import nl.pellatix.edition.ui.PhoneMainActivity
import nl.pellatix.edition.ui.components.bottomnav.BottomBarDestinationType
import nl.pellatix.edition.ui.feed.FeedFragment
import nl.pellatix.edition.ui.menu.SettingsActivity

/**
 * The older phone shell's Router calls (SectionsFragment), on the current Router, which has only
 * navigateTo(Destination) and no settings, feed or edition destination. Written from its callers.
 */
fun Router.navigateToSettings(activity: Activity) = SettingsActivity.openMenu(activity)

fun Router.navigateToUrl(fragment: Fragment, url: String) =
    navigateTo(fragment.requireActivity(), Router.Destination.Url(url))

/** Pushes the feed over the shell's current tab; back pops it. */
fun Router.navigateToFeed(activity: Activity, feedType: FeedType) {
    (activity as? FragmentActivity)?.supportFragmentManager?.beginTransaction()
        ?.replace(R.id.live_article_feed_container, FeedFragment.newInstance(feedType))
        ?.addToBackStack(null)
        ?.commit()
}

/** Selects the shell's edition tab ("De Krant"), when the bar has one. */
fun Router.navigateToDeKrant(activity: Activity) {
    val position = BottomTabBarConfig.bottomBarItems.indexOf(BottomBarDestinationType.Edition)
    if (position >= 0) (activity as? PhoneMainActivity)?.onBottomBarItemClicked(position, BottomBarDestinationType.Edition)
}
