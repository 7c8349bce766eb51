/*
 * Returns the navigation items held by the injected config repository, reading its items property
 * on each call with no filtering or sorting here.
 */
package nl.pellatix.edition.domain.navigation

import javax.inject.Inject

import nl.pellatix.edition.repositories.NavigationItemConfigRepository
import nl.pellatix.edition.ui.components.navigationscaffold.NavigationItem

public class GetNavigationItemsUseCase @Inject constructor(
    private val repository: NavigationItemConfigRepository,
) {
    public operator fun invoke(): List<NavigationItem> {
        return repository.items
    }
}
