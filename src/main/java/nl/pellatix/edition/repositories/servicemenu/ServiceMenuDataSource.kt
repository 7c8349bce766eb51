package nl.pellatix.edition.repositories.servicemenu

import nl.pellatix.edition.domain.servicemenu.ServiceMenu

/** Where the older service menu is read from (written from ServiceMenuLocalDataSource and ServiceMenuRepositoryImpl). */
interface ServiceMenuDataSource {
    suspend fun getServiceMenu(): ServiceMenu
}
