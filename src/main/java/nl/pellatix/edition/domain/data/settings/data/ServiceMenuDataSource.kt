package nl.pellatix.edition.domain.data.settings.data

import nl.pellatix.domain.base.ResultOf

interface ServiceMenuDataSource {

    /**
     * Both calls suspend and may return null, so callers must check before using results.
     */
    suspend fun getServiceMenu(): ResultOf<ServiceMenu>

    suspend fun getSubMenu(title: String): ResultOf<ServiceMenuItem>
}
