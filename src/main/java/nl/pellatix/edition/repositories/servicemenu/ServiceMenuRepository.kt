/*
 * Exposes the service menu in two result wrappers: a RepositoryResult, or a Result that carries
 * the Throwable on failure.
 */
package nl.pellatix.edition.repositories.servicemenu

import nl.pellatix.domain.RepositoryResult
import nl.pellatix.domain.base.Result
import nl.pellatix.edition.domain.servicemenu.ServiceMenu

interface ServiceMenuRepository {
    suspend fun getServiceMenu(): RepositoryResult<ServiceMenu>
    suspend fun getServiceMenuItems(): Result<ServiceMenu, Throwable>
}
