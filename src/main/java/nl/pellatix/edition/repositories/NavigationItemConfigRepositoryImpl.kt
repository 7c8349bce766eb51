/*
 * Exposes the navigation items by delegating to NavigationItemDataSource.
 */
package nl.pellatix.edition.repositories

import nl.pellatix.edition.data.navigation.NavigationItemDataSource
import nl.pellatix.edition.ui.components.navigationscaffold.NavigationItem
import javax.inject.Inject

class NavigationItemConfigRepositoryImpl @Inject constructor(
    private val dataSource: NavigationItemDataSource
) : NavigationItemConfigRepository {

    /**
     * Read through the getter on every access with nothing cached, so callers see whatever the
     * data source returns right then.
     */
    override val items: List<NavigationItem>
        get() = dataSource.items
}
