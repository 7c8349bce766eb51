/*
 * Declares a read-only source of navigation items.
 */
package nl.pellatix.edition.repositories

import nl.pellatix.edition.ui.components.navigationscaffold.NavigationItem

interface NavigationItemConfigRepository {

    val items: List<NavigationItem>
}
