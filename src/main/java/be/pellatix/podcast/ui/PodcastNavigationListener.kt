/*
 * Navigation callbacks with empty defaults, so implementers override only the ones they need.
 */
package be.pellatix.podcast.ui

interface PodcastNavigationListener {

    fun onQueueClicked() {}

    fun onSettingsClicked() {}
}
