/*
 * Defines how the service menu and one of its submenus are loaded, with each result wrapped in a
 * ResultOf.
 */
package nl.pellatix.edition.domain.data.settings.domain

import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.domain.data.settings.data.ServiceMenu
import nl.pellatix.edition.domain.data.settings.data.ServiceMenuItem

interface SettingsMenuRepository {
    suspend fun getServiceMenuItems(): ResultOf<ServiceMenu>
    /**
     * The submenu is looked up by its title string.
     */
    suspend fun getSubMenu(title: String): ResultOf<ServiceMenuItem>
}
