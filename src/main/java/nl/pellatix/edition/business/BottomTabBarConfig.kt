/*
 * Keeps one fixed list of five bottom bar destination types in a companion object, so it can be
 * read without creating an instance.
 */
package nl.pellatix.edition.business

import nl.pellatix.edition.ui.components.bottomnav.BottomBarDestinationType

class BottomTabBarConfig {
    companion object {
        val bottomBarItems: List<BottomBarDestinationType> = listOf(
            BottomBarDestinationType.Today,
            BottomBarDestinationType.Edition,
            BottomBarDestinationType.JustIn,
            BottomBarDestinationType.Search,
            BottomBarDestinationType.Sections
        )
    }
}
