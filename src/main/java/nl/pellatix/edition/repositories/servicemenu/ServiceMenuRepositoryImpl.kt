/*
 * Implements the repository by passing both methods to the injected ServiceMenuDataSource; the two
 * methods differ only in how a failure is wrapped.
 */
package nl.pellatix.edition.repositories.servicemenu

import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import nl.pellatix.domain.RepositoryResult
import nl.pellatix.domain.base.Result
import nl.pellatix.domain.base.error
import nl.pellatix.domain.base.success
import nl.pellatix.edition.domain.servicemenu.ServiceMenu

class ServiceMenuRepositoryImpl @Inject constructor(
        private val coco: CoroutineContext,
        private val serviceMenuDataSource: ServiceMenuDataSource
): ServiceMenuRepository {
    /**
     * Runs the data source call through RepositoryResult.runInRepositoryScope with the injected
     * coroutine context.
     */
    override suspend fun getServiceMenu(): RepositoryResult<ServiceMenu> =
            RepositoryResult.runInRepositoryScope(coco) { serviceMenuDataSource.getServiceMenu() }

    /**
     * Catches Exception only, so a failure becomes error(e) while an Error thrown below still
     * propagates; the call runs in the caller's context.
     */
    override suspend fun getServiceMenuItems(): Result<ServiceMenu, Throwable> = try {
        success(serviceMenuDataSource.getServiceMenu())
    } catch (e: Exception) {
        error(e)
    }
}
