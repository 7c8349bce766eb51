/*
 * Implements SettingsMenuRepository by forwarding both calls unchanged to the injected
 * ServiceMenuDataSource, so results and failures come straight from that source.
 */
package nl.pellatix.edition.domain.data.settings.data

import javax.inject.Inject

import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.domain.data.settings.domain.SettingsMenuRepository

internal class SettingsMenuRepositoryImpl @Inject constructor(
    private val serviceMenuDataSource: ServiceMenuDataSource
) : SettingsMenuRepository {
    override suspend fun getServiceMenuItems(): ResultOf<ServiceMenu> {
        return serviceMenuDataSource.getServiceMenu()
    }

    /**
     * The title is passed on as given, and matching it to a menu entry is left to the data source.
     */
    override suspend fun getSubMenu(title: String): ResultOf<ServiceMenuItem> {
        return serviceMenuDataSource.getSubMenu(title)
    }
}
