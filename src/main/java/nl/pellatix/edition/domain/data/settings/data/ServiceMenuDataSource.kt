package nl.pellatix.edition.domain.data.settings.data

import nl.pellatix.domain.base.ResultOf

interface ServiceMenuDataSource {

    /**
     * Both calls suspend; a menu that can't be read or a title that isn't found comes back as an
     * error result.
     */
    suspend fun getServiceMenu(): ResultOf<ServiceMenu>

    suspend fun getSubMenu(title: String): ResultOf<ServiceMenuItem>
}
